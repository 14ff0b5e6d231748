/*
 * Walks the menus by tapping in game coordinates and checks saved values through a fresh
 * SettingsManager. It covers the main scene's buttons and back key, which levels the level menu
 * lets open, and the settings row of sound, reset, about and back.
 */
package com.pelmefen.foxandraccoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelmefen.foxandraccoon.misc.SettingsManager;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.introAbout.IntroAbout;
import com.pelmefen.foxandraccoon.scenes.introMain.IntroMain;
import com.pelmefen.foxandraccoon.scenes.introWelcome.IntroWelcome;
import com.pelmefen.foxandraccoon.scenes.menuLevels.MenuLevels;
import com.pelmefen.foxandraccoon.scenes.menuSettings.MenuSettings;

import org.junit.Test;

public class MenusTest extends GameTestBase {

    /**
     * The four settings buttons sit in one row at y 68, 60 apart.
     */
    private static final int SETTINGS_SOUND_X = 60, SETTINGS_RESET_X = 120, SETTINGS_ABOUT_X = 180, SETTINGS_BACK_X = 240, SETTINGS_Y = 68;

    @Test
    public void mainSceneButtonsAndBack() {
        startMain();
        tap(285, 15);
        waitFor(MenuSettings.class);
        activity.onBackPressed();
        waitFor(IntroMain.class);

        // The bottom-right button starts a view intent for the privacy page instead of changing
        // scene.
        tap(285, 135);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://policy.example/privacy.html", intent.getDataString());

        tap(150, 75);
        waitFor(MenuLevels.class);
        activity.onBackPressed();
        waitFor(IntroMain.class);
        // Back on a menu returns to the main scene, while back on the main scene finishes the
        // activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void levelMenuStartsOpenLevelsOnly() {
        startMain();
        tap(150, 75);
        waitFor(MenuLevels.class);
        // Level 1 is locked on a fresh start, so its button changes nothing for 30 updates.
        tapLevelButton(1);
        tick(30);
        assertTrue(scene() instanceof MenuLevels);

        tapLevelButton(0);
        waitFor(IntroWelcome.class);
        assertEquals("start", scenes().settingsManager.introId);
        tap(150, 75);
        // Level 0 opens through the welcome intro with id start, and its levelLength is 34.
        assertEquals(34, waitFor(Game.class).levelConfig.levelLength);

        scenes().settingsManager.unlockLevel(0);
        startLevel(1);
        assertEquals(1, scenes().settingsManager.level);
    }

    @Test
    public void settingsSoundResetAboutAndBack() {
        startMain();
        tap(285, 15);
        waitFor(MenuSettings.class);
        SettingsManager settings = scenes().settingsManager;

        tap(SETTINGS_SOUND_X, SETTINGS_Y);
        assertFalse(scenes().soundsManager.getEnabled());
        assertFalse(new SettingsManager(activity).soundsEnabled);

        settings.unlockLevel(2);
        // With only level 2 completed, the reset tap keeps progress. Once level 0 is completed
        // too, reset clears level 2's flag and locks level 1 again.
        tap(SETTINGS_RESET_X, SETTINGS_Y);
        assertTrue(new SettingsManager(activity).completedLevels[2]);
        settings.unlockLevel(0);
        tap(SETTINGS_RESET_X, SETTINGS_Y);
        assertFalse(new SettingsManager(activity).completedLevels[2]);
        assertFalse(settings.isLevelUnlocked(1));

        tap(SETTINGS_ABOUT_X, SETTINGS_Y);
        waitFor(IntroAbout.class);
        tap(150, 75);
        waitFor(MenuSettings.class);
        tap(SETTINGS_BACK_X, SETTINGS_Y);
        waitFor(IntroMain.class);
    }
}
