/*
 * Shows the title screen: a background, a title, two bobbing characters with blinking eyes, side
 * borders, a flashing start prompt and two corner buttons. update() advances the timers and
 * AnimatedElement frames, and redraw() reads them. Touches go through a SwipeController. When it
 * reports a finished gesture, releaseTouch treats a gesture shorter than 10 as a tap and routes it
 * to the settings menu, an external page or the level menu. The controller's touch state is then
 * reset.
 */
package com.pelmefen.foxandraccoon.scenes.introMain;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.misc.AnimatedElement;
import com.pelmefen.foxandraccoon.misc.Common;
import com.pelmefen.foxandraccoon.misc.SwipeController;
import com.pelmefen.foxandraccoon.scenes.SScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;

public class IntroMain extends SScene {
    private SceneResources sceneResources;
    private AnimatedElement textAnimation;
    private AnimatedElement eye1Animation;
    private AnimatedElement eye2Animation;
    /**
     * Countdowns of 60 to 119 update calls until each eye's next blink; while a countdown runs,
     * that eye's animation is stepped backwards.
     */
    private int eye1Time;
    private int eye2Time;
    private SwipeController swipeController;
    /**
     * Phases fed to cos() in redraw for the characters' vertical bob; they grow by different
     * steps, so the two characters move out of step.
     */
    private float ch1YTime;
    private float ch2YTime;

    /**
     * The margin from the screen edges for both corner buttons, shared by the drawing and the hit
     * tests.
     */
    private final int SETTINGS_BUTTON_POSITION = 5;

    public IntroMain(ScenesManager scenesManager) {
        super(scenesManager);
        sceneResources = new SceneResources(resourcesManager);
        swipeController = new SwipeController(scenesManager.canvasPositions);

        resourcesManager.sounds.playMusic(R.raw.music_intro);

        textAnimation = new AnimatedElement();
        textAnimation.totalFrames = 3;
        textAnimation.frameSpeed = 0.05f;
        eye1Animation = new AnimatedElement();
        eye1Animation.totalFrames = 3;
        eye2Animation = new AnimatedElement();
        eye2Animation.totalFrames = 3;

        eye1Time = getEyeTime();
        eye2Time = getEyeTime();

        ch1YTime = 0;
        ch2YTime = 0;
    }

    private int getEyeTime() {
        // Math.random() lies in [0,1), so the result ranges from 60 to 119 inclusive.
        return (int)(Math.random() * 60 + 60);
    }

    /////////////////////////////////////////////////// TOUCH //////////////////////////////////////////////////////////////////////

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated()) return;

        if (swipeController.touch(event)) {
            releaseTouch();
            // The reset follows releaseTouch, so each finished gesture is handled once before the
            // controller's state is cleared.
            swipeController.resetTouch();
        }
    }

    private void releaseTouch() {
        // A gesture counts as a tap only when its start and current points are less than 10 apart;
        // longer swipes do nothing.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            // The top-right test area starts at the button's drawn x and at y 0, and its size is
            // the sprite size plus 10 on each axis.
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, 0, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
                close(ScenesCodes.SCENE_MENU_SETTINGS, true);
            } else if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
                scenesManager.openUrl("http://policy.example/privacy.html");
            } else {
               // A tap anywhere outside the two button areas goes to the level menu.
               close(ScenesCodes.SCENE_MENU_LEVELS, true);
            }
        }
    }

    ////////////////////////////////////////////////////// UPDATE //////////////////////////////////////////////////////////////////////

    @Override
    public void update() {
        super.update();

        // When an eye's countdown reaches 0, its animation steps forward on each update; once
        // updateFramesInc returns false, a new random countdown starts.
        if (eye1Time > 0) {
            eye1Time--;
            eye1Animation.updateFramesDec(true);
        } else if (!eye1Animation.updateFramesInc(true)) {
            eye1Time = getEyeTime();
        }

        if (eye2Time > 0) {
            eye2Time--;
            eye2Animation.updateFramesDec(true);
        } else if (!eye2Animation.updateFramesInc(true)) {
            eye2Time = getEyeTime();
        }

        // At steps of 0.04 and 0.06, the cos periods are about 157 and 105 updates.
        ch1YTime += 0.04;
        ch2YTime += 0.06;

        textAnimation.updateFramesLoop();
    }

    @Override
    public boolean backPressed() {
        // Unlike the other intro scenes, this returns !isAnimated() and closes nothing.
        return !isAnimated();
    }

    /////////////////////////////////////////////////////// REDRAW /////////////////////////////////////////////////////////////////////

    @Override
    public void redraw(Canvas canvas) {
        int left = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        sceneResources.background.draw(canvas, left, 0, 0);

        sceneResources.title.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.title.width) / 2, 10, 0);

        // Only the positive half of cos is used: a character shifts down by up to 5, so cos 0.5
        // gives (int)2.5 = 2, and it stays at 0 while cos is negative.
        int ch1y = (int) Math.max(0, Math.cos(ch1YTime) * 5);
        int ch2y = (int) Math.max(0, Math.cos(ch2YTime) * 5);

        sceneResources.character1.draw(canvas, left + 50, GameManager.GAME_HEIGHT - sceneResources.character1.height + ch1y, 0);
        sceneResources.character2.draw(canvas, left + 175, GameManager.GAME_HEIGHT - sceneResources.character2.height + ch2y, 0);

        // The eye offsets are fixed relative to each character's left and top and include the same
        // bob, so the eyes move with their character.
        sceneResources.eye1.draw(canvas, left + 50 + 29, GameManager.GAME_HEIGHT - sceneResources.character1.height + ch1y + 20, eye1Animation.currentFrame);
        sceneResources.eye2.draw(canvas, left + 175 + 9, GameManager.GAME_HEIGHT - sceneResources.character2.height + ch2y + 18, eye2Animation.currentFrame);

        // Frame 0 is drawn at the background's left edge and frame 1 flush with its right edge.
        sceneResources.border.draw(canvas, left, GameManager.GAME_HEIGHT - sceneResources.border.height, 0);
        sceneResources.border.draw(canvas, left + sceneResources.background.width - sceneResources.border.width, GameManager.GAME_HEIGHT - sceneResources.border.height, 1);

        // The prompt is hidden on the last of the three text frames, so it flashes as
        // textAnimation advances.
        if (textAnimation.currentFrame < textAnimation.totalFrames - 1) {
            resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 130, resourcesManager.getText(R.string.intro_start), 0, 150, 1);
        }

        // Frame 0 of controlsMain is the top-right settings button, and frame 3 is the
        // bottom-right button.
        sceneResources.controlsMain.draw(canvas, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, SETTINGS_BUTTON_POSITION, 0);
        sceneResources.controlsMain.draw(canvas, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, 3);

        super.redraw(canvas);
    }
}
