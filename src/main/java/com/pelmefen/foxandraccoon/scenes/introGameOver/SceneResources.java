/*
 * Holds the game-over scene's sprites: the background and the image that IntroGameOver draws in
 * the middle of the screen.
 */
package com.pelmefen.foxandraccoon.scenes.introGameOver;

import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.Sprite;

public class SceneResources {

    public Sprite background;
    public Sprite image;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        image = new Sprite(resourcesManager.getImage(R.drawable.gover), 1, 1);
    }
}
