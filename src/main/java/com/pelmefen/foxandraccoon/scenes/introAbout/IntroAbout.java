/*
 * Shows an about screen: a horizontally centred background, a title in the big font, and body text
 * in the small font below the title. A touch-down or a back press closes the scene towards the
 * settings menu, but only while isAnimated() reports false.
 */
package com.pelmefen.foxandraccoon.scenes.introAbout;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.scenes.SScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;

public class IntroAbout extends SScene {
    private SceneResources sceneResources = new SceneResources(resourcesManager);

    public IntroAbout(ScenesManager scenesManager) {
        super(scenesManager);
    }

    @Override
    public void touch(MotionEvent event) {
        // Touches are ignored while the scene animates, and only ACTION_DOWN acts, so a move or a
        // release never closes the scene.
        if (isAnimated()) return;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            close(ScenesCodes.SCENE_MENU_SETTINGS, true);
        }
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            close(ScenesCodes.SCENE_MENU_SETTINGS, true);
        }
        return false;
    }

    @Override
    public void redraw(Canvas canvas) {
        // Centres the background, so a sprite wider than GAME_WIDTH gets a negative left; for
        // example, a width of 400 against 320 gives -40.
        int left = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        sceneResources.background.draw(canvas, left, 0, 0);

        int ypos = 10;
        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, ypos, resourcesManager.getText(R.string.about_title), 0, 0, 1);

        // The body text starts 45 below the title's y of 10, at 55.
        ypos += 45;
        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, ypos, resourcesManager.getText(R.string.about_text), 0, 0, 1);

        super.redraw(canvas);
    }
}
