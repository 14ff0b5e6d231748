/*
 * Shows a level picker laid out as a grid of LEVELS_COUNT buttons, five to a row, redrawn every
 * frame from SettingsManager's completed and unlocked state. Touches go through a SwipeController
 * built with canvasPositions. When its touch() returns true, releaseTouch treats a move shorter
 * than 10 units as a tap. It then hit-tests the unlocked buttons, stores the chosen level and
 * closes toward the welcome text or the game.
 */
package com.pelmefen.foxandraccoon.scenes.menuLevels;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.misc.Common;
import com.pelmefen.foxandraccoon.misc.SettingsManager;
import com.pelmefen.foxandraccoon.misc.SwipeController;
import com.pelmefen.foxandraccoon.scenes.SScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;

/**
 * The levels as numbered buttons, five to a row. Open levels are green, completed ones blue and
 * locked ones grey; a tap on a locked one does nothing.
 */
public class MenuLevels extends SScene {
    /**
     * STEP_X and STEP_Y are the button pitches in game pixels, and TOP is the y of the first row.
     */
    private static final int COLUMNS = 5, STEP_X = 52, STEP_Y = 44, TOP = 18;
    /**
     * Frame indices into the buttons sprite.
     */
    private static final int COLOR_COMPLETED = 0, COLOR_OPEN = 1, COLOR_LOCKED = 3;

    private SceneResources sceneResources = new SceneResources(resourcesManager);
    private SwipeController swipeController;

    public MenuLevels(ScenesManager scenesManager) {
        super(scenesManager);
        swipeController = new SwipeController(scenesManager.canvasPositions);
    }

    private int getButtonX(int level) {
        // The row of five is centred: the left edges span 4 * 52 = 208, plus one button width.
        // Example with a 40-pixel-wide button: (300 - 208 - 40) / 2 = 26, so level 7 (column 2)
        // sits at x = 26 + 104 = 130.
        return (GameManager.GAME_WIDTH - (COLUMNS - 1) * STEP_X - sceneResources.buttons.width) / 2 + (level % COLUMNS) * STEP_X;
    }

    private int getButtonY(int level) {
        // Example: level 7 is in row 7 / 5 = 1, so y = 18 + 44 = 62.
        return TOP + (level / COLUMNS) * STEP_Y;
    }

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated()) return;

        // The gesture is handled only when touch() returns true, and the controller is reset
        // afterwards for the next one.
        if (swipeController.touch(event)) {
            releaseTouch();
            swipeController.resetTouch();
        }
    }

    private void releaseTouch() {
        // Start and current points less than 10 units apart count as a tap; a longer move selects
        // nothing.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            for (int i = 0; i < SettingsManager.LEVELS_COUNT; i++) {
                // The hit test uses the current point, where the finger ended, against the
                // button's rectangle.
                if (settingsManager.isLevelUnlocked(i) && Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, getButtonX(i), getButtonY(i), sceneResources.buttons.width, sceneResources.buttons.height)) {
                    // The level index is stored in settingsManager before the scene closes.
                    settingsManager.level = i;
                    // The first level opens with the welcome text.
                    if (i == 0) {
                        settingsManager.introId = "start";
                        close(ScenesCodes.SCENE_INTRO_WELCOME, true);
                    } else {
                        close(ScenesCodes.SCENE_GAME, true);
                    }
                }
            }
        }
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

        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 4, resourcesManager.getText(R.string.levels_title), 0, 0, 1);

        for (int i = 0; i < SettingsManager.LEVELS_COUNT; i++) {
            // Completed is checked before unlocked, so a finished level keeps the completed colour
            // even though it is also unlocked.
            int color = settingsManager.completedLevels[i] ? COLOR_COMPLETED : settingsManager.isLevelUnlocked(i) ? COLOR_OPEN : COLOR_LOCKED;
            sceneResources.buttons.draw(canvas, getButtonX(i), getButtonY(i), color);
            // Labels are 1-based, so index 0 reads "1"; each label is centred on its button, 14
            // pixels below the button's top.
            resourcesManager.bigFont.textOut(canvas, getButtonX(i) + sceneResources.buttons.width / 2, getButtonY(i) + 14, String.valueOf(i + 1), 0, 0, 1);
        }

        super.redraw(canvas);
    }
}
