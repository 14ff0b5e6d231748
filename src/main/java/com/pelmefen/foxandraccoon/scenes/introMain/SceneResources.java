/*
 * Loads every sprite the title screen draws, once for each IntroMain instance. The eye sprites
 * give IntroMain's three-frame eye animations frames 0 to 2. The border is drawn with frame 0 on
 * the left and frame 1 on the right. IntroMain draws controlsMain with frames 0 and 3.
 */
package com.pelmefen.foxandraccoon.scenes.introMain;

import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.Sprite;

public class SceneResources {

    public Sprite background;
    public Sprite title;
    public Sprite character1;
    public Sprite character2;
    public Sprite eye1;
    public Sprite eye2;
    public Sprite border;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        title = new Sprite(resourcesManager.getImage(R.drawable.intro_title), 1, 1);
        character1 = new Sprite(resourcesManager.getImage(R.drawable.intro_ch1), 1, 1);
        character2 = new Sprite(resourcesManager.getImage(R.drawable.intro_ch2), 1, 1);
        eye1 = new Sprite(resourcesManager.getImage(R.drawable.intro_eye1), 1, 3);
        eye2 = new Sprite(resourcesManager.getImage(R.drawable.intro_eye2), 1, 3);
        border = new Sprite(resourcesManager.getImage(R.drawable.intro_border), 2, 1);
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
    }
}
