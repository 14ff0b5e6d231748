/*
 * Loads the logo intro's sprites: the background, the fox head, the gamepad, and the hands image.
 * IntroLogo draws the hands image with frame 0 on the left and frame 1 on the right.
 */
package com.pelmefen.foxandraccoon.scenes.introLogo;

import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.Sprite;

public class SceneResources {

    public Sprite background;
    public Sprite foxHead;
    public Sprite foxHands;
    public Sprite gamepad;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        foxHead = new Sprite(resourcesManager.getImage(R.drawable.logo_fox1), 1, 1);
        foxHands = new Sprite(resourcesManager.getImage(R.drawable.logo_fox2), 2, 1);
        gamepad = new Sprite(resourcesManager.getImage(R.drawable.gamepad), 1, 1);
    }
}
