package com.pelmefen.foxandraccoon.scenes.introCompleted;

import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.Sprite;

/**
 * Holds the one-frame background sprite for the level-completed scene.
 */
public class SceneResources {

    public Sprite background;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
    }
}
