/*
 * Shows four buttons whose colours and icons are worked out on every redraw from the current
 * state, so toggling sound or resetting progress shows at once. Touches go through a
 * SwipeController, and a short gesture that ends inside a button runs that button's action. The
 * sound toggle updates both the live GameSounds and SettingsManager and then saves. Reset runs
 * only while resetAllowed() holds, and about and back close toward their scenes. The button titles
 * are read once in the constructor and indexed by the BUTTON_ constants.
 */
package com.pelmefen.foxandraccoon.scenes.menuSettings;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.misc.Common;
import com.pelmefen.foxandraccoon.misc.SwipeController;
import com.pelmefen.foxandraccoon.scenes.SScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;

/**
 * Four buttons in a row: sound on or off, reset progress (grey and idle until resetAllowed), about
 * and back to the main scene.
 */
public class MenuSettings extends SScene {
    /**
     * These values serve both as indices into buttonsTitle and as column numbers for getButtonX.
     */
    private static final int BUTTON_SOUND = 0, BUTTON_RESET = 1, BUTTON_ABOUT = 2, BUTTON_BACK = 3;
    /**
     * Example with a 40-pixel-wide button: the row starts at (300 - 3 * 60 - 40) / 2 = 40, so the
     * buttons sit at x = 40, 100, 160 and 220, all at y = 48.
     */
    private static final int BUTTONS_COUNT = 4, STEP_X = 60, BUTTONS_Y = 48;

    private SceneResources sceneResources = new SceneResources(resourcesManager);
    private SwipeController swipeController;
    private String[] buttonsTitle;

    public MenuSettings(ScenesManager scenesManager) {
        super(scenesManager);
        swipeController = new SwipeController(scenesManager.canvasPositions);

        buttonsTitle = new String[BUTTONS_COUNT];
        buttonsTitle[BUTTON_SOUND] = resourcesManager.getText(R.string.settings_sound);
        buttonsTitle[BUTTON_RESET] = resourcesManager.getText(R.string.settings_reset);
        buttonsTitle[BUTTON_ABOUT] = resourcesManager.getText(R.string.settings_about);
        buttonsTitle[BUTTON_BACK] = resourcesManager.getText(R.string.settings_back);
    }

    private int getButtonX(int button) {
        return (GameManager.GAME_WIDTH - (BUTTONS_COUNT - 1) * STEP_X - sceneResources.buttons.width) / 2 + button * STEP_X;
    }

    /**
     * Button colours: 0 blue, 1 green, 2 orange, 3 grey (unavailable), 4 purple.
     */
    private int getButtonColor(int button) {
        switch (button) {
            case BUTTON_SOUND:
                // Green while sound is on, orange while it is off.
                return soundsManager.getEnabled() ? 1 : 2;
            case BUTTON_RESET:
                // Purple while a reset is possible, grey otherwise.
                return settingsManager.resetAllowed() ? 4 : 3;
            default:
                // About and back are both blue.
                return 0;
        }
    }

    /**
     * Icons: 0 home, 3 sound on, 4 sound off, 5 reset, 6 about.
     */
    private int getButtonIcon(int button) {
        switch (button) {
            case BUTTON_SOUND:
                return soundsManager.getEnabled() ? 3 : 4;
            case BUTTON_RESET:
                return 5;
            case BUTTON_ABOUT:
                return 6;
            default:
                // The back button falls through to the home icon.
                return 0;
        }
    }

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated()) return;

        if (swipeController.touch(event)) {
            releaseTouch();
            swipeController.resetTouch();
        }
    }

    private void releaseTouch() {
        // A move of 10 units or more counts as a drag and triggers no button.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) >= 10)
            return;
        for (int i = 0; i < BUTTONS_COUNT; i++) {
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, getButtonX(i), BUTTONS_Y, sceneResources.buttons.width, sceneResources.buttons.height)) {
                switch (i) {
                    case BUTTON_SOUND:
                        // GameSounds is toggled first and its state is then copied into settings,
                        // so the saved flag matches what is really in effect.
                        soundsManager.setEnabled(!soundsManager.getEnabled());
                        settingsManager.soundsEnabled = soundsManager.getEnabled();
                        // The flag is saved right after the toggle; GameActivity reads
                        // settingsManager.soundsEnabled when it builds GameSounds.
                        settingsManager.saveState();
                        resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                        break;
                    case BUTTON_RESET:
                        // The same rule as in getButtonColor, so a grey reset button does nothing
                        // and plays no click.
                        if (settingsManager.resetAllowed()) {
                            settingsManager.resetSavedLevels();
                            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                        }
                        break;
                    case BUTTON_ABOUT:
                        close(ScenesCodes.SCENE_INTRO_ABOUT, true);
                        break;
                    case BUTTON_BACK:
                        close(ScenesCodes.SCENE_INTRO_MAIN, true);
                        break;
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

        // The title is drawn in the big font, centred, at y = 10.
        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.settings_title), 0, 0, 1);

        for (int i = 0; i < BUTTONS_COUNT; i++) {
            int x = getButtonX(i);
            sceneResources.buttons.draw(canvas, x, BUTTONS_Y, getButtonColor(i));
            // The icon is centred inside its button by adding half of the size difference on each
            // axis.
            sceneResources.icons.draw(canvas, x + (sceneResources.buttons.width - sceneResources.icons.width) / 2, BUTTONS_Y + (sceneResources.buttons.height - sceneResources.icons.height) / 2, getButtonIcon(i));
            // Each title sits 5 pixels below its button and is centred on it.
            resourcesManager.smallFont.textOut(canvas, x + sceneResources.buttons.width / 2, BUTTONS_Y + sceneResources.buttons.height + 5, buttonsTitle[i], 0, 0, 1);
        }

        super.redraw(canvas);
    }
}
