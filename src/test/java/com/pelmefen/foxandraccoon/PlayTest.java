/*
 * Plays levels through the real loop by touching the screen at chosen updates. One run of level 0
 * checks the start delay, jumping, scrolling and completion. Other tests check the pause menu,
 * death counting, a pass through every level, and progress saved across a new activity.
 */
package com.pelmefen.foxandraccoon;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.misc.SettingsManager;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.introCompleted.IntroCompleted;
import com.pelmefen.foxandraccoon.scenes.introGameOver.IntroGameOver;
import com.pelmefen.foxandraccoon.scenes.introMain.IntroMain;
import com.pelmefen.foxandraccoon.scenes.introWelcome.IntroWelcome;

import org.junit.Test;

public class PlayTest extends GameTestBase {

    /**
     * Jumps that take each level to its exit: {update after the level opens, updates held}. They
     * keep the hero clear of the drop-down needles (levels 10, 14, 15) whatever their random shake:
     * level 10 runs under both needles and jumps its gap after the first.
     */
    private static final int[][][] JUMPS = {
            {},
            {{89, 16}, {146, 16}, {192, 16}},
            {{96, 16}, {160, 16}},
            {{109, 16}},
            {{101, 8}, {152, 8}, {172, 22}},
            {{94, 16}, {145, 16}, {191, 16}},
            {{91, 16}, {148, 16}},
            {{95, 16}},
            {{97, 16}, {154, 16}},
            {{133, 8}},
            {{102, 16}, {149, 16}},
            {{75, 16}, {176, 16}, {247, 8}},
            {{119, 8}, {146, 16}, {202, 16}},
            {{80, 16}, {154, 16}, {205, 8}},
            {{82, 16}, {109, 22}, {135, 16}, {238, 16}},
    };

    /**
     * Drawing into an offscreen 600x300 bitmap runs the level's draw code at scale 2.
     */
    private void drawScreen() {
        view().draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Plays the open level from its first update with the level's jumps, until another scene
     * opens.
     */
    private void play(int level) {
        Game game = (Game) scene();
        // Each pass is one update. A touch goes down when the count equals a jump's start and up
        // at start plus hold, so level 1's first jump holds from update 89 to 105. The 2000-update
        // guard turns a level that never ends into a failure.
        for (int update = 0; scene() == game; update++) {
            assertTrue("level " + (level + 1) + " stuck", update < 2000);
            for (int[] jump : JUMPS[level]) {
                if (jump[0] == update)
                    touch(MotionEvent.ACTION_DOWN, 100, 100);
                if (jump[0] + jump[1] == update)
                    touch(MotionEvent.ACTION_UP, 100, 100);
            }
            tick(1);
        }
    }

    @Test
    public void levelRunsJumpsScrollsAndEnds() {
        Game game = startLevel(0);
        assertEquals(10, game.levelConfig.levelHeight);
        assertEquals(11, game.levelConfig.exitBlock);
        tap(100, 100);
        // The run is still stopped right after the level opens, and is running 60 updates later.
        assertFalse(game.runActive);
        tick(60);
        assertTrue(game.runActive);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        tick(2);
        assertTrue(game.hero.ySpeed < 0);
        touch(MotionEvent.ACTION_UP, 100, 100);
        tick(60);
        drawScreen();
        assertTrue(game.levelX > 0);
        waitFor(IntroCompleted.class);
    }

    @Test
    public void pauseFreezesAndItsButtonsWork() {
        Game game = startLevel(0);
        tick(80);
        tap(285, 15);
        // The top-right button pauses, so the hero's x stays put for 30 updates; the button at
        // (180, 48) lets it move again.
        float x = game.hero.x;
        tick(30);
        assertEquals(x, game.hero.x, 0);
        tap(180, 48);
        tick(5);
        assertTrue(game.hero.x > x);

        // Back opens the pause menu. Its middle button builds a new Game with the run stopped, and
        // its left button leads to the main scene.
        activity.onBackPressed();
        tap(130, 48);
        Game restarted = waitFor(Game.class);
        assertNotSame(game, restarted);
        assertFalse(restarted.runActive);

        activity.onBackPressed();
        tap(80, 48);
        waitFor(IntroMain.class);
    }

    @Test
    public void deathIsCountedAndGameOverRestarts() {
        start();
        scenes().settingsManager.unlockLevel(0);
        Game game = startLevel(1);
        // With no input level 1 kills the hero; the death is saved, and the restarted game counts
        // it.
        waitFor(IntroGameOver.class);
        assertTrue(game.hero.die);
        assertEquals(1, new SettingsManager(activity).getTotalDeaths());
        tap(150, 75);
        assertEquals(1, waitFor(Game.class).deathsCount);
    }

    @Test
    public void allLevelsToTheEndWelcome() {
        Game game = startLevel(0);
        for (int level = 0; level < SettingsManager.LEVELS_COUNT; level++) {
            assertEquals(level, scenes().settingsManager.level);
            play(level);
            waitFor(IntroCompleted.class);
            assertTrue(new SettingsManager(activity).completedLevels[level]);
            // A tap that shows an ad keeps the scene; the next one goes on.
            while (scene() instanceof IntroCompleted) {
                if (!scene().isAnimated())
                    tap(150, 75);
                tick(1);
            }
            if (level < SettingsManager.LEVELS_COUNT - 1)
                assertTrue(scene() instanceof Game);
        }
        waitFor(IntroWelcome.class);
        // After the last level the welcome intro opens with id end, and its tap leads to the main
        // scene.
        assertEquals("end", scenes().settingsManager.introId);
        tap(150, 75);
        waitFor(IntroMain.class);
    }

    @Test
    public void progressSurvivesANewActivity() {
        // Each startLevel and startMain builds a new activity, so the level and death total read
        // afterwards come from saved settings.
        startLevel(0);
        waitFor(IntroCompleted.class);
        startLevel(1);
        assertEquals(1, scenes().settingsManager.level);
        waitFor(IntroGameOver.class);
        startMain();
        assertEquals(1, scenes().settingsManager.getTotalDeaths());
    }
}
