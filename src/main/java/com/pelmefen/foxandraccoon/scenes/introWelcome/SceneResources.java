/*
 * Loads what IntroWelcome draws: the shared bg1 background and the image found by the code string,
 * each as a one-frame Sprite. The code has to name an image that ResourcesManager.getImageByCode
 * can find.
 */
package com.pelmefen.foxandraccoon.scenes.introWelcome;

import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.Sprite;

/**
 * The background and the image named "welcome_" + the intro id.
 */
public class SceneResources {

    public Sprite background;
    public Sprite image;

    public SceneResources(ResourcesManager resourcesManager, String code) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        image = new Sprite(resourcesManager.getImageByCode(code), 1, 1);
    }
}
