/*
 * Wires the game together at startup and forwards Android lifecycle events to it. SettingsManager
 * is built first because its sound on/off flag is handed to GameSounds. GameSounds and
 * VideoAdManager must exist before ScenesManager, which keeps them for every scene. onPause and
 * onResume fan out to the sounds, the frame loop and the ad manager, and onDestroy unloads the
 * sounds and destroys the ad before the activity goes.
 */
package com.pelmefen.foxandraccoon;

import android.app.Activity;
import android.os.Bundle;

import com.pelmefen.foxandraccoon.ad.VideoAdManager;
import com.pelmefen.foxandraccoon.misc.GameSounds;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.SettingsManager;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;

/**
 * The launcher activity: builds the managers, shows the game view and opens the logo scene. The
 * manifest's theme makes it full screen.
 */
public class GameActivity extends Activity {

    private GameSounds sounds;
    private VideoAdManager videoAdManager;
    ScenesManager scenesManager;
    private GameManager gameManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsManager settingsManager = new SettingsManager(this);
        sounds = new GameSounds(this, settingsManager.soundsEnabled);
        videoAdManager = new VideoAdManager(this);
        scenesManager = new ScenesManager(this, sounds, new ResourcesManager(this, sounds), settingsManager, videoAdManager);
        gameManager = new GameManager(this, scenesManager);
        setContentView(gameManager);
        // The first scene is set here, and the frame loop only starts in onResume, which Android
        // calls after onCreate, so the first tick already finds a scene.
        scenesManager.setScene(ScenesCodes.SCENE_INTRO_LOGO);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sounds.pause();
        gameManager.pause();
        videoAdManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sounds.resume();
        gameManager.resume();
        videoAdManager.resume();
    }

    @Override
    protected void onDestroy() {
        sounds.unloadAll();
        videoAdManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The scene decides: finish() runs only when it returns true, and a scene that handles
        // back itself returns false so the app stays open.
        if (scenesManager.backPressed())
            finish();
    }
}
