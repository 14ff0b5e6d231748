package com.pelmefen.foxandraccoon.scenes.menuLevels;

import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.Sprite;

/**
 * The background and the five button colours that the level buttons are drawn with.
 */
public class SceneResources {

    public Sprite background;
    public Sprite buttons;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        buttons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
    }
}
