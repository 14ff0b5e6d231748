/*
 * Shows a card of text and a picture chosen by settingsManager.introId: the constructor builds the
 * resource code "welcome_" + introId and loads the matching image and text. A touch-down or a back
 * press leaves through goOn. goOn sends the id "end" to the main scene and every other id into the
 * game; MenuLevels, for example, sets "start" before the first level.
 */
package com.pelmefen.foxandraccoon.scenes.introWelcome;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.scenes.SScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;

/**
 * Shows the image and text named after settingsManager.introId. A tap or back goes on: after
 * "end" to the main scene, otherwise into the game.
 */
public class IntroWelcome extends SScene {
    private SceneResources sceneResources;
    private String text;

    public IntroWelcome(ScenesManager scenesManager) {
        super(scenesManager);
        String code = "welcome_" + settingsManager.introId;
        sceneResources = new SceneResources(resourcesManager, code);
        text = resourcesManager.getTextByCode(code);
    }

    private void goOn() {
        // Example: introId "start" opens SCENE_GAME, and "end" opens SCENE_INTRO_MAIN.
        close("end".equals(settingsManager.introId) ? ScenesCodes.SCENE_INTRO_MAIN : ScenesCodes.SCENE_GAME, true);
    }

    @Override
    public void touch(MotionEvent event) {
        // Input is ignored while isAnimated() is true, so taps during a transition do nothing
        // here.
        if (isAnimated()) return;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            goOn();
        }
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            goOn();
        }
        // Returning false keeps GameActivity from finishing; here back acts the same as a tap.
        return false;
    }

    @Override
    public void redraw(Canvas canvas) {
        // Centred horizontally; if the background is wider than 300, left goes negative and the
        // clip in GameManager cuts off the sides.
        int left = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        sceneResources.background.draw(canvas, left, 0, 0);

        sceneResources.image.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.image.width) / 2, 15, 0);
        // With align 1 the text is centred on x = 150, with no extra spacing and no band behind
        // it.
        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 115, text, 0, 0, 1);

        // super.redraw runs last, so whatever SScene draws lies on top of the scene.
        super.redraw(canvas);
    }
}
