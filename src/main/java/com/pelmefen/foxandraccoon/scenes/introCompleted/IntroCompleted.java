/*
 * Shows a level-completed screen. On creation it starts the intro music and unlocks
 * settingsManager.level, then draws a background and a centred heading. A tap or a back press
 * while the scene is not animating runs backToGame. That call may first show a video ad, once.
 * Otherwise, or on the next input, it increments the level and closes to the welcome intro after
 * the last level, or to the game.
 */
package com.pelmefen.foxandraccoon.scenes.introCompleted;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.misc.SettingsManager;
import com.pelmefen.foxandraccoon.scenes.SScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;

public class IntroCompleted extends SScene {
    private SceneResources sceneResources = new SceneResources(resourcesManager);
    /**
     * Set when the ad is shown, so the next backToGame goes on to the level change instead of
     * showing the ad again.
     */
    private boolean bannerShown;

    public IntroCompleted(ScenesManager scenesManager) {
        super(scenesManager);
        resourcesManager.sounds.playMusic(R.raw.music_intro);
        settingsManager.unlockLevel(settingsManager.level);
    }

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated()) return;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            backToGame();
        }
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            backToGame();
        }
        return false;
    }

    private void backToGame() {
        if (!bannerShown && scenesManager.videoAdManager.showBannerAllowed() && scenesManager.videoAdManager.isVideoLoaded()) {
            bannerShown = true;
            scenesManager.videoAdManager.showVideo();
        } else {
            // The counter drops only when no ad was shown here, because the ad was not allowed or
            // not loaded.
            if (!bannerShown) {
                scenesManager.videoAdManager.decBannerCounter();
            }

            settingsManager.level++;

            // The level is incremented before the check; with a LEVELS_COUNT of 10, level 9
            // becomes 10 and introId is set to "end".
            if (settingsManager.level == SettingsManager.LEVELS_COUNT) {
                settingsManager.introId = "end";
                close(ScenesCodes.SCENE_INTRO_WELCOME, true);
            } else {
                close(ScenesCodes.SCENE_GAME, true);
            }
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        int left = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        sceneResources.background.draw(canvas, left, 0, 0);

        int ypos = 65;
        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, ypos, resourcesManager.getText(R.string.level_completed), 0, 0, 1);

        super.redraw(canvas);
    }
}
