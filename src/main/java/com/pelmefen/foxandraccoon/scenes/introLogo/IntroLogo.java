/*
 * Plays an animated logo intro. A fox head and two hands rise from the bottom of the screen, and
 * the hands slide inward. Then a sound plays, two lines of text appear, and the sprites move away
 * during a countdown, after which the scene closes to the main intro. update() runs a two-state
 * machine that moves the offsets by 2 per call, and redraw() turns those offsets into screen
 * positions. A tap or a back press while the scene is not animating skips to the main intro.
 */
package com.pelmefen.foxandraccoon.scenes.introLogo;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.scenes.SScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;

public class IntroLogo extends SScene {
    private static final int STATE_IN = 0;
    private static final int STATE_FINISH = 1;

    private SceneResources sceneResources = new SceneResources(resourcesManager);
    private int state = STATE_IN;
    /**
     * foxY and foxHandsY are heights above the bottom edge, drawn at GAME_HEIGHT minus them; they
     * start negative, so the sprites begin below the screen.
     */
    private int foxY = -50;
    private int foxHandsY = -60;
    /**
     * An extra horizontal gap of each hand from the centre, which shrinks to 0 to bring the hands
     * together.
     */
    private int foxHandsX = 10;
    private int gamepadY = 100;
    private String text1 = "";
    private String text2 = "";
    private int finishTime;

    public IntroLogo(ScenesManager scenesManager) {
        super(scenesManager);
    }

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated()) return;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        }
    }

    @Override
    public void update() {
        if (state == STATE_IN) {
            // Each value rises by 2 per update but is clamped at the sprite height, which stops
            // the rise.
            foxY = Math.min(foxY + 2, sceneResources.foxHead.height);
            foxHandsY = Math.min(foxHandsY + 2, sceneResources.foxHands.height);

            // From -60, foxHandsY first exceeds 40 on update 51, when it reaches 42, if the sprite
            // is taller than that. foxHandsX then falls from 10 by 2 per update and drops below 0
            // on the sixth update.
            if (foxHandsY > 40) {
                foxHandsX -= 2;

                if (foxHandsX < 0) {
                    foxHandsX = 0;
                    state = STATE_FINISH;
                    text1 = "ACME";
                    text2 = "Present";
                    resourcesManager.sounds.playSound(resourcesManager.sounds.soundLogo);
                    // 120 update calls pass before the automatic close.
                    finishTime = 2 * 60;
                }
            }
        } else if (state == STATE_FINISH) {
            foxHandsY -= 2;
            foxY -= 2;
            gamepadY += 2;

            finishTime--;
            // The close fires only on the call where the countdown reaches exactly 0 and the scene
            // is not animating.
            if (finishTime == 0 && !isAnimated()) {
                close(ScenesCodes.SCENE_INTRO_MAIN, true);
            }
        }

        super.update();
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        }
        return false;
    }

    @Override
    public void redraw(Canvas canvas) {
        int left = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        sceneResources.background.draw(canvas, left, 0, 0);

        int centerX = GameManager.GAME_WIDTH / 2;

        sceneResources.foxHead.draw(canvas, centerX - sceneResources.foxHead.width / 2, GameManager.GAME_HEIGHT - foxY, 0);

        // The left hand sits 12 left of centre plus the gap, and the right hand sits 13 right of
        // centre with frame 1, so at a gap of 0 they nearly meet.
        sceneResources.foxHands.draw(canvas, centerX - sceneResources.foxHands.width - 12 - foxHandsX, GameManager.GAME_HEIGHT - foxHandsY, 0);
        sceneResources.foxHands.draw(canvas, centerX + 13 + foxHandsX, GameManager.GAME_HEIGHT - foxHandsY, 1);

        sceneResources.gamepad.draw(canvas, centerX - sceneResources.gamepad.width / 2, gamepadY, 0);

        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 57, text1, 0, 0, 1);
        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 70, text2, 0, 0, 1);

        super.redraw(canvas);
    }
}
