package com.pelmefen.foxandraccoon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelmefen.foxandraccoon.scenes.IScene;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.introMain.IntroMain;
import com.pelmefen.foxandraccoon.scenes.introWelcome.IntroWelcome;
import com.pelmefen.foxandraccoon.scenes.menuLevels.MenuLevels;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives GameActivity as a player would: a 600x300 screen shows the 300x150 game canvas at scale
 * 2, taps are given in game coordinates, and the loop runs one update per 16 ms of the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h300dp")
public abstract class GameTestBase {

    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    protected void start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    protected ScenesManager scenes() {
        return activity.scenesManager;
    }

    protected IScene scene() {
        return activity.scenesManager.scene;
    }

    protected View view() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected void tick(int updates) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * updates));
    }

    protected void touch(int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x * 2, y * 2, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    protected void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Runs the loop until a scene of the class is open and its opening circle has gone.
     */
    protected <T extends IScene> T waitFor(Class<T> sceneClass) {
        for (int i = 0; i < 3000; i++) {
            if (sceneClass.isInstance(scene()) && !scene().isAnimated())
                return sceneClass.cast(scene());
            tick(1);
        }
        fail("no " + sceneClass.getSimpleName() + ", still " + scene());
        return null;
    }

    protected IntroMain startMain() {
        start();
        tick(10);
        tap(150, 75);
        return waitFor(IntroMain.class);
    }

    protected void tapLevelButton(int level) {
        tap(26 + (level % 5) * 52 + 20, 18 + (level / 5) * 44 + 20);
    }

    /**
     * Opens the level through the main scene and the level menu; level 0 through the welcome.
     */
    protected Game startLevel(int level) {
        startMain();
        tap(150, 75);
        waitFor(MenuLevels.class);
        tapLevelButton(level);
        if (level == 0) {
            waitFor(IntroWelcome.class);
            tap(150, 75);
        }
        return waitFor(Game.class);
    }
}
