/*
 * Shows a game-over screen. It starts the intro music and draws a background, a centred image, a
 * heading, and a line with the total number of deaths. A tap or a back press while the scene is
 * not animating calls backToGame. That call shows a video ad at most once per scene, if the ad is
 * allowed and loaded. Otherwise, or on the next input, it decrements the ad counter if no ad was
 * shown and closes to the game scene.
 */
package com.pelmefen.foxandraccoon.scenes.introGameOver;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.scenes.SScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;

public class IntroGameOver extends SScene {
    private SceneResources sceneResources = new SceneResources(resourcesManager);
    /**
     * True once the ad has been shown, so the following input returns to the game instead of
     * showing the ad again.
     */
    private boolean bannerShown;

    public IntroGameOver(ScenesManager scenesManager) {
        super(scenesManager);
        resourcesManager.sounds.playMusic(R.raw.music_intro);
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
            if (!bannerShown) {
                scenesManager.videoAdManager.decBannerCounter();
            }

            close(ScenesCodes.SCENE_GAME, true);
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        int left = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        sceneResources.background.draw(canvas, left, 0, 0);

        // The image is centred on both axes using its own width and height.
        sceneResources.image.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.image.width) / 2, (GameManager.GAME_HEIGHT - sceneResources.image.height) / 2, 0);

        int ypos = 10;
        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, ypos, resourcesManager.getText(R.string.game_over), 0, 0, 1);

        ypos += 120;

        // The "$count" placeholder in the text resource is replaced with the total deaths; if
        // there is no placeholder, the text is drawn unchanged.
        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, ypos, resourcesManager.getText(R.string.deaths_count).
                replace("$count", String.valueOf(settingsManager.getTotalDeaths())), 0, 0, 1);

        super.redraw(canvas);
    }
}
