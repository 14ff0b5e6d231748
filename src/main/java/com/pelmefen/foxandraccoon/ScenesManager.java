/*
 * Routes the frame loop, drawing, touches and back presses to the one current scene, and builds
 * scenes from integer codes. Each scene is constructed with this object and reaches the shared
 * sounds, resources, settings, ad manager and canvas positions through its public fields.
 * canvasPositions is created here and filled in by GameManager when the view's size changes. Until
 * setScene has run, scene is null, so update, redraw, touch and backPressed all need a scene to be
 * set first.
 */
package com.pelmefen.foxandraccoon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.ad.VideoAdManager;
import com.pelmefen.foxandraccoon.misc.CanvasPositions;
import com.pelmefen.foxandraccoon.misc.GameSounds;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.SettingsManager;
import com.pelmefen.foxandraccoon.scenes.IScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.introAbout.IntroAbout;
import com.pelmefen.foxandraccoon.scenes.introCompleted.IntroCompleted;
import com.pelmefen.foxandraccoon.scenes.introGameOver.IntroGameOver;
import com.pelmefen.foxandraccoon.scenes.introLogo.IntroLogo;
import com.pelmefen.foxandraccoon.scenes.introMain.IntroMain;
import com.pelmefen.foxandraccoon.scenes.introWelcome.IntroWelcome;
import com.pelmefen.foxandraccoon.scenes.menuLevels.MenuLevels;
import com.pelmefen.foxandraccoon.scenes.menuSettings.MenuSettings;

/**
 * Holds the current scene and the managers that every scene shares.
 */
public class ScenesManager {

    public GameSounds soundsManager;
    public ResourcesManager resourcesManager;
    public SettingsManager settingsManager;
    public VideoAdManager videoAdManager;
    /**
     * Holds x = 0, y = 0 and scale 1 until the view's first size change writes the real values.
     */
    public CanvasPositions canvasPositions = new CanvasPositions();

    private Activity activity;
    /**
     * Holds the only live scene, and setScene replaces it.
     */
    IScene scene;

    public ScenesManager(Activity activity, GameSounds soundsManager, ResourcesManager resourcesManager,
                         SettingsManager settingsManager, VideoAdManager videoAdManager) {
        this.activity = activity;
        this.soundsManager = soundsManager;
        this.resourcesManager = resourcesManager;
        this.settingsManager = settingsManager;
        this.videoAdManager = videoAdManager;
    }

    /**
     * Destroys the current scene and opens the one for the code.
     */
    public void setScene(int code) {
        // The old scene's destroy() runs before the next scene's constructor; on the first call
        // there is no scene yet, so nothing is destroyed.
        if (scene != null)
            scene.destroy();
        switch (code) {
            case ScenesCodes.SCENE_INTRO_LOGO:
                scene = new IntroLogo(this);
                break;
            case ScenesCodes.SCENE_INTRO_MAIN:
                scene = new IntroMain(this);
                break;
            case ScenesCodes.SCENE_INTRO_WELCOME:
                scene = new IntroWelcome(this);
                break;
            case ScenesCodes.SCENE_INTRO_COMPLETED:
                scene = new IntroCompleted(this);
                break;
            case ScenesCodes.SCENE_INTRO_GAME_OVER:
                scene = new IntroGameOver(this);
                break;
            case ScenesCodes.SCENE_INTRO_ABOUT:
                scene = new IntroAbout(this);
                break;
            case ScenesCodes.SCENE_MENU_LEVELS:
                scene = new MenuLevels(this);
                break;
            case ScenesCodes.SCENE_MENU_SETTINGS:
                scene = new MenuSettings(this);
                break;
            case ScenesCodes.SCENE_GAME:
                scene = new Game(this);
                break;
        }
    }

    public void openUrl(String url) {
        // ACTION_VIEW with the parsed URI lets Android choose an app to open it; startActivity
        // throws ActivityNotFoundException when no app can handle it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * GameManager calls this once per tick on the main thread, just before invalidate.
     */
    public void update() {
        scene.update();
    }

    public void redraw(Canvas canvas) {
        scene.redraw(canvas);
    }

    public void touch(MotionEvent event) {
        scene.touch(event);
    }

    public boolean backPressed() {
        // A true result makes GameActivity finish; IntroWelcome, MenuLevels and MenuSettings
        // always return false and handle back themselves.
        return scene.backPressed();
    }
}
