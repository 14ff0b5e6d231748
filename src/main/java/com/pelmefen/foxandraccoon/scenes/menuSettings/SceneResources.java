/*
 * Builds the menu scene's three sprites from drawable images supplied by the resources manager.
 * The background has frame counts 1 by 1, the button image 5 by 1 and the icon image 8 by 1.
 */
package com.pelmefen.foxandraccoon.scenes.menuSettings;

import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.Sprite;

/**
 * The background, the five button colours and the eight menu icons.
 */
public class SceneResources {

    public Sprite background;
    public Sprite buttons;
    public Sprite icons;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        buttons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
        icons = new Sprite(resourcesManager.getImage(R.drawable.menu_icons), 8, 1);
    }
}
