/*
 * Tests the game rules on level 0's Game with the run stopped. Each case edits map cells and
 * places the hero by hand, then calls the hero, monster or die updates itself. The cases cover
 * floor, platform, wall, the changing blocks, deadly cells and pits, monsters, the slot limits of
 * the lists, the unlocking rule and touch mapping.
 */
package com.pelmefen.foxandraccoon;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.misc.CanvasPositions;
import com.pelmefen.foxandraccoon.misc.SettingsManager;
import com.pelmefen.foxandraccoon.misc.SwipeController;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.game.common.Hero;
import com.pelmefen.foxandraccoon.scenes.game.die.DiesList;
import com.pelmefen.foxandraccoon.scenes.game.level.LevelConfig;
import com.pelmefen.foxandraccoon.scenes.game.level.LevelLoader;
import com.pelmefen.foxandraccoon.scenes.game.level.LevelsList;
import com.pelmefen.foxandraccoon.scenes.game.monsters.MonstersList;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game rules, on level 1 with the run stopped and map cells set for each case.
 * Cells are 16 px; the ground's top is y 128.
 */
public class RulesTest extends GameTestBase {

    private Game game;
    private Hero hero;

    private void openLevel() {
        game = startLevel(0);
        // With the run stopped, the hero stays at the x that place sets unless a case turns the
        // run back on.
        game.runActive = false;
        hero = game.hero;
    }

    private void place(float x, float y, float ySpeed) {
        hero.x = x;
        hero.y = y;
        hero.ySpeed = ySpeed;
        hero.xSpeed = 0;
        hero.die = false;
    }

    /**
     * The map is indexed row first, and each cell is 16 px, so column 2 covers x 32 to 47.
     */
    private void cell(int column, int row, int value) {
        game.levelConfig.levelMap[row][column] = value;
    }

    private int cell(int column, int row) {
        return game.levelConfig.levelMap[row][column];
    }

    private void updateHero(int updates) {
        for (int i = 0; i < updates; i++)
            hero.update();
    }

    private static int used(Object[] slots) {
        int count = 0;
        for (Object slot : slots)
            count += slot == null ? 0 : 1;
        return count;
    }

    private int dieEffects() {
        return used(ReflectionHelpers.getField(ReflectionHelpers.getField(game, "diesList"), "dieList"));
    }

    @Test
    public void levelFilesAndCellLookUps() {
        start();
        LevelConfig config = new LevelConfig();
        LevelsList levels = new LevelsList(scenes().resourcesManager, config);
        levels.loadLevel(8);
        assertEquals(33, config.levelMap[7][13]);
        levels.loadLevel(9);
        assertEquals(34, config.levelMap[2][13]);
        assertEquals(16, config.tileWidth);
        // getLevelMapCell takes pixels. x -1 and x 544 (column 34) read 0, while x 543 in row 8
        // reads ground 1.
        assertEquals(0, config.getLevelMapCell(-1, 8));
        assertEquals(0, config.getLevelMapCell(34 * 16, 8 * 16));
        assertEquals(1, config.getLevelMapCell(34 * 16 - 1, 8 * 16));
        // checkLevelMapColumn is true for column 13, which holds 34 in row 2, and false for column
        // 12. Writing at x -1 must not throw.
        assertTrue(config.checkLevelMapColumn(13 * 16, 34));
        assertFalse(config.checkLevelMapColumn(12 * 16, 34));
        config.setLevelMapCell(-1, 0, 5);

        LevelConfig missing = new LevelConfig();
        new LevelLoader(scenes().resourcesManager, missing).loadLevel(99);
        assertEquals(16, missing.tileWidth);
        assertEquals(11, missing.exitBlock);
    }

    @Test
    public void heroFloorPlatformAndWall() {
        openLevel();
        place(40, 100, 3);
        updateHero(20);
        assertEquals(128, hero.y, 0);
        assertTrue(hero.isInGround());

        // Cell 4 in column 2, row 5 spans y 80 to 96 above the hero at x 40, and the jump lands on
        // its top at y 80.
        cell(2, 5, 4);
        hero.pressJump();
        updateHero(60);
        assertEquals(80, hero.y, 0);

        place(60, 128, 0);
        // The wall in column 5 starts at x 80, so with the run on the hero stops where its wall
        // margin meets it.
        cell(5, 7, 3);
        game.runActive = true;
        updateHero(20);
        assertEquals(80 - Hero.WIDTH_WALL_COLLI, hero.x, 0);
    }

    @Test
    public void heroCrashBlockJumperAndDeaths() {
        openLevel();
        place(40, 128, 0);
        // Block 7 overhead turns into 8 on the first head hit, which sends the hero back below the
        // cell's bottom at 96. A second hit gives 9, and the loop's own updates then clear it to
        // 0.
        cell(2, 5, 7);
        updateHero(2);
        hero.pressJump();
        updateHero(10);
        assertEquals(8, cell(2, 5));
        assertTrue(hero.y >= 96 + Hero.HEIGHT_COLLI);
        updateHero(30);
        hero.pressJump();
        updateHero(10);
        assertEquals(9, cell(2, 5));
        tick(40);
        assertEquals(0, cell(2, 5));

        place(72, 122, 4);
        // The jumper cell 5 under the falling hero turns into 6 and throws the hero up at about
        // the jumper speed.
        cell(4, 7, 5);
        updateHero(2);
        assertEquals(6, cell(4, 7));
        assertTrue(hero.ySpeed < -Hero.JUMPER_JUMP_SPEED + 1);

        int deaths = scenes().settingsManager.getTotalDeaths();
        place(104, 128, 0);
        // Cell 10 kills at once with one die effect. Falling at y 175 through an emptied column
        // kills too, and the die list still holds one effect; both deaths are saved.
        cell(6, 7, 10);
        updateHero(1);
        assertTrue(hero.die);
        assertEquals(1, dieEffects());

        place(136, 175, 5);
        cell(8, 8, 0);
        cell(8, 9, 0);
        updateHero(1);
        assertTrue(hero.die);
        assertEquals(1, dieEffects());
        assertEquals(deaths + 2, new SettingsManager(activity).getTotalDeaths());
    }

    private boolean heroDiesBy(int kind, int x, int y, int updates) {
        game.addMonster(kind, x, y);
        place(x, 128, 0);
        for (int i = 0; i < updates && !hero.die; i++)
            game.monstersList.update();
        return hero.die;
    }

    @Test
    public void monstersStompedOrDeadly() {
        openLevel();
        game.addMonster(MonstersList.KIND_SIMPLE_1, 104, 128);
        place(104, 118, 0);
        // A falling hero above the monster (checkYSpeed 2) bounces at the monster jump speed,
        // while with checkYSpeed 0 the contact kills.
        hero.checkYSpeed = 2;
        game.monstersList.update();
        assertFalse(hero.die);
        assertEquals(-Hero.MONSTER_JUMP_SPEED, hero.ySpeed, 0);

        hero.checkYSpeed = 0;
        assertTrue(heroDiesBy(MonstersList.KIND_SIMPLE_1, 200, 128, 1));
        // The fish from below the ground and the needle dropping from y 48 need updates to reach
        // the hero. The raccoon never kills within 100 updates.
        assertTrue(heroDiesBy(MonstersList.KIND_FISH, 300, 160, 80));
        assertTrue(heroDiesBy(MonstersList.KIND_NEEDLE_GROUND, 400, 128, 5));
        assertTrue(heroDiesBy(MonstersList.KIND_NEEDLE_DROP_DOWN, 500, 48, 40));
        assertFalse(heroDiesBy(MonstersList.KIND_RACCOON, 560, 128, 100));
    }

    @Test
    public void monsterAndDieSlots() {
        openLevel();
        MonstersList monsters = new MonstersList(game, 1);
        monsters.addItem(MonstersList.KIND_SIMPLE_1, 100, 48);
        monsters.addItem(MonstersList.KIND_RACCOON, 200, 128);
        monsters.addItem(99, 300, 128);
        // Starting from size 1, the two known kinds grow the array to 2 and kind 99 adds none.
        // After two updates a third item still fits, with both slots in use.
        assertEquals(2, ((Object[]) ReflectionHelpers.getField(monsters, "monstersList")).length);
        monsters.update();
        monsters.update();
        monsters.addItem(MonstersList.KIND_RACCOON, 300, 128);
        Object[] slots = ReflectionHelpers.getField(monsters, "monstersList");
        assertEquals(2, slots.length);
        assertEquals(2, used(slots));

        DiesList dies = new DiesList(game);
        // Six hero deaths fill at most five slots. The effects stay through 30 updates and are all
        // gone by 50.
        for (int i = 0; i < 6; i++)
            dies.attachDie(DiesList.KIND_HERO, 50, 50);
        assertEquals(5, used(ReflectionHelpers.getField(dies, "dieList")));
        for (int i = 0; i < 30; i++)
            dies.update();
        assertEquals(5, used(ReflectionHelpers.getField(dies, "dieList")));
        for (int i = 0; i < 20; i++)
            dies.update();
        assertEquals(0, used(ReflectionHelpers.getField(dies, "dieList")));
    }

    @Test
    public void settingsUnlockingRule() {
        start();
        SettingsManager settings = new SettingsManager(activity);
        assertTrue(settings.isLevelUnlocked(0));
        assertFalse(settings.isLevelUnlocked(1));
        // unlockLevel(3) completes level 3 and opens level 4 but not level 1, and it saves 3 as
        // the current level.
        settings.unlockLevel(3);
        assertTrue(settings.isLevelUnlocked(4));
        assertFalse(settings.isLevelUnlocked(1));
        assertFalse(settings.resetAllowed());
        assertEquals(3, new SettingsManager(activity).level);
    }

    @Test
    public void swipeMapsScreenToCanvas() {
        CanvasPositions positions = new CanvasPositions();
        positions.x = 100;
        positions.y = 20;
        positions.scale = 2;
        SwipeController swipe = new SwipeController(positions);
        // Screen (300, 120) maps to canvas ((300 - 100) / 2, (120 - 20) / 2) = (100, 50). The move
        // to x 340 gives 120 while lastTouchX keeps 100, and only the release returns true.
        assertFalse(swipe.touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 120, 0)));
        assertEquals(100, swipe.startTouchX);
        assertEquals(50, swipe.startTouchY);
        assertFalse(swipe.touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 340, 120, 0)));
        assertEquals(120, swipe.currentTouchX);
        assertEquals(100, swipe.lastTouchX);
        assertTrue(swipe.touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 340, 120, 0)));
    }
}
