/*
 * Runs one level scene: the constructor loads the level into LevelConfig, builds the scene parts,
 * and turns the hero and monster tiles of the map into objects. Each update counts down the start
 * lights, swaps animated tiles, updates hero, monsters and death effects, and then moves the
 * camera. The camera never scrolls left and kills a hero who falls behind it. Redraw copies the
 * float camera into levelX/levelY, which the next update's getLevelZone and Hero.redraw read, and
 * paints the layers in a fixed order. While the pause menu is active it takes every update and
 * touch; otherwise touches become jump presses and releases.
 */
package com.pelmefen.foxandraccoon.scenes.game;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.misc.AnimatedElement;
import com.pelmefen.foxandraccoon.misc.Common;
import com.pelmefen.foxandraccoon.misc.SwipeController;
import com.pelmefen.foxandraccoon.scenes.SScene;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;
import com.pelmefen.foxandraccoon.scenes.game.common.Hero;
import com.pelmefen.foxandraccoon.scenes.game.common.PauseMenu;
import com.pelmefen.foxandraccoon.scenes.game.common.SceneResources;
import com.pelmefen.foxandraccoon.scenes.game.common.Topbar;
import com.pelmefen.foxandraccoon.scenes.game.common.WaterAnimation;
import com.pelmefen.foxandraccoon.scenes.game.die.DiesList;
import com.pelmefen.foxandraccoon.scenes.game.level.LevelConfig;
import com.pelmefen.foxandraccoon.scenes.game.level.LevelsList;
import com.pelmefen.foxandraccoon.scenes.game.monsters.MonstersList;

public class Game extends SScene {
    public MonstersList monstersList;
    private DiesList diesList;
    public Hero hero;
    public SceneResources sceneResources;
    public LevelConfig levelConfig;
    private Topbar topbar;
    public AnimatedElement tilesAnimation;

    /**
     * Integer camera offset, copied from gameX/gameY at the start of each redraw; world-to-screen
     * conversion subtracts it.
     */
    public int levelX, levelY;
    /**
     * Float camera position in world pixels, moved only in update.
     */
    private float gameX, gameY;

    /**
     * Screen point the camera tries to keep the hero on: 70 px from the left edge and 75 px from
     * the top.
     */
    private final int HERO_CENTER_X = 70, HERO_CENTER_Y = 75;
    /**
     * Once the run starts, the camera advances at least this many pixels per update even if the
     * hero stops.
     */
    private static final float AUTO_SCROLL_SPEED = 1.9f;
    private SwipeController swipeController;
    private WaterAnimation waterAnimation;

    /**
     * Stays false until the start lights reach frame 2; it gates hero walking, jump presses and
     * auto-scroll.
     */
    public boolean runActive;

    private static final int START_LIGHT_TIME = 30, PAUSE_BUTTON_POSITION = 5;
    /**
     * startLightFrame runs 0..3, and each frame lasts START_LIGHT_TIME updates; at 3 the lights
     * are no longer drawn or counted.
     */
    private int startLightFrame, startLightTime;

    public static final int COMPLETED_TIME_SIMPLE = 20;
    /**
     * Completion countdown in updates; 0 means the level is not finished.
     */
    public int levelCompletedTime;

    public int deathsCount;

    private PauseMenu pauseMenu;

    public Game(ScenesManager _scenesManager) {
        super(_scenesManager);

        tilesAnimation = new AnimatedElement();
        tilesAnimation.totalFrames = 3;

        levelConfig = new LevelConfig();

        sceneResources = new SceneResources(this);

        swipeController = new SwipeController(_scenesManager.canvasPositions);
        waterAnimation = new WaterAnimation(this);

        pauseMenu = new PauseMenu(this);

        LevelsList levelsList = new LevelsList(resourcesManager, levelConfig);
        // The level must be loaded before updateResources and parseItems, which read levelConfig.
        levelsList.loadLevel(settingsManager.level);

        sceneResources.updateResources();

        parseItems();

        deathsCount = settingsManager.getTotalDeaths();

        topbar = new Topbar(this);
        levelCompletedTime = 0;

        startLightFrame = 0;
        startLightTime = START_LIGHT_TIME;
        runActive = false;

        resourcesManager.sounds.playMusic(R.raw.music_game);
    }

    /**
     * Makes two passes over the map: the first counts cells at or above monsterTileIndex to size
     * MonstersList, the second creates the hero and the monsters. Cells beyond the monster range
     * are counted but not turned into monsters, so the count can exceed the real number.
     */
    private void parseItems() {
        int totalCount = 0;
        for (int y = 0; y < levelConfig.levelHeight; y++) {
            for (int x = 0; x < levelConfig.levelLength; x++) {
                if (levelConfig.levelMap[y][x] >= levelConfig.monsterTileIndex) {
                    totalCount++;
                }
            }
        }
        monstersList = new MonstersList(this, totalCount);
        diesList = new DiesList(this);

        for (int y = 0; y < levelConfig.levelHeight; y++) {
            for (int x = 0; x < levelConfig.levelLength; x++) {
                int value = levelConfig.levelMap[y][x];
                if (value == levelConfig.heroTileIndex) {
                    // The hero stands at the horizontal middle of its tile with its feet on the
                    // tile's bottom edge; with 16 px tiles, cell (3,4) gives x = 3.5*16 = 56 and y
                    // = 5*16 = 80.
                    hero = new Hero(this,
                            (int) ((x + 0.5f) * levelConfig.tileWidth),
                            (y + 1) * levelConfig.tileHeight);
                    // Centres the camera on the hero's start; clamping to the level bounds happens
                    // in the first update.
                    gameX = hero.x - HERO_CENTER_X;
                    gameY = hero.y - HERO_CENTER_Y;
                    // Clears the marker cell so it is neither drawn nor collided with as a block.
                    levelConfig.levelMap[y][x] = 0;
                } else if ((value >= levelConfig.monsterTileIndex) && (value < (levelConfig.monsterTileIndex + levelConfig.monstersCount))) {
                    addMonster(value - levelConfig.monsterTileIndex,
                            (int) ((x + 0.5) * levelConfig.tileWidth),
                            (y + 1) * levelConfig.tileHeight);
                    levelConfig.levelMap[y][x] = 0;
                }
            }
        }
    }

    public void attachDie(int type, int x, int y) {
        diesList.attachDie(type, x, y);
    }

    public void addMonster(int type, int x, int y) {
        monstersList.addItem(type, x, y);
    }

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated()) {
            return;
        }

        if (pauseMenu.isActive()) {
            pauseMenu.touch(event);
        } else {
            // A true return means the finger was lifted, which ends the held jump. A lift less
            // than 10 px from the touch start over the pause button counts as a tap and toggles
            // the pause menu.
            if (swipeController.touch(event)) { //отпустили
                hero.releaseJump();
                //проверка на быстрый тап, в виде кнопки паузы (для удобства)
                if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
                    //если по кнопке паузы коснулись
                    if (isOverPauseButton()) {
                        backPressed();
                    }
                }
                swipeController.resetTouch();
            } else {
                // Only a new touch-down starts a jump, and only once the run is active and the
                // touch is away from the pause button.
                if (!isOverPauseButton() && runActive) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            hero.pressJump();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Hit box is the pause button rectangle grown by PAUSE_BUTTON_POSITION on each side, matching
     * where redraw draws the button.
     */
    private boolean isOverPauseButton() {
        int x = swipeController.currentTouchX;
        int y = swipeController.currentTouchY;
        int arX = GameManager.GAME_WIDTH - sceneResources.controlsMain.width - PAUSE_BUTTON_POSITION;
        int arY = 0;
        int arW = sceneResources.controlsMain.width + PAUSE_BUTTON_POSITION * 2;
        int arH = sceneResources.controlsMain.height + PAUSE_BUTTON_POSITION * 2;

        return Common.checkPointCollision(x, y, arX, arY, arW, arH);
    }

    /**
     * False during a scene transition or while the completion countdown runs; Hero checks it so
     * that deaths and exit detection stop once the level ends.
     */
    public boolean allowProcess() {
        return !isAnimated() && (levelCompletedTime == 0);
    }

    public void levelCompleted(int time) {
        // Only the first completion counts; later calls are ignored while the countdown is
        // running.
        if (levelCompletedTime == 0) {
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundEnd);
            levelCompletedTime = time;
        }
    }

    @Override
    public void update() {
        if (pauseMenu.isActive()) {
            pauseMenu.update();
        } else {
            // The light frame advances every 30 updates. At 30 updates frame 1 plays soundLight1,
            // at 60 frame 2 plays soundLight2 and starts the run, and at 90 frame 3 hides the
            // lights silently.
            if (startLightFrame < 3) {
                startLightTime--;
                if (startLightTime == 0) {
                    startLightFrame += 1;
                    startLightTime = START_LIGHT_TIME;
                    if (startLightFrame < 2) {
                        resourcesManager.sounds.playSound(resourcesManager.sounds.soundLight1);
                    } else {
                        if (startLightFrame == 2) {
                            resourcesManager.sounds.playSound(resourcesManager.sounds.soundLight2);
                            runActive = true;
                        }
                    }
                }
            }

            topbar.update();

            tilesAnimation.updateFramesLoop();

            // While the tile animation sits at frame 0, each visible cell whose value is in
            // animBlocks is replaced by its paired animValuesBlocks value. Hero sets frame 2 after
            // changing a jumper or crash tile. The zone comes from the camera of the last redraw.
            if (tilesAnimation.currentFrame == 0) {
                Rect area = getLevelZone();
                for (int y = area.top; y < area.bottom; y++) {
                    for (int x = area.left; x < area.right; x++) {
                        if (levelConfig.levelMap[y][x] > 0) {
                            int index = Common.findArrayValue(levelConfig.animBlocks, levelConfig.levelMap[y][x]);
                            if (index != -1) {
                                levelConfig.levelMap[y][x] = levelConfig.animValuesBlocks[index];
                            }
                        }
                    }
                }
            }

            waterAnimation.update();

            hero.update();
            monstersList.update();
            diesList.update();

            // The camera target is the larger of following the hero and creeping forward, so it
            // never moves left. For example, with gameX 100 and hero.x 150 it becomes max(80,
            // 101.9) = 101.9.
            float nextX = Math.max(hero.x - HERO_CENTER_X, gameX + (runActive ? AUTO_SCROLL_SPEED : 0));

            //замедлили, героя убиваем
            if (allowProcess() && !hero.die && (hero.x < nextX - 10)) {
                hero.kill(true);
            }

            // Clamps to the range 0 to level width minus screen width; the outer max keeps it at 0
            // when the level is narrower than the screen.
            gameX = Math.max(0, Math.min(levelConfig.levelLength * levelConfig.tileWidth - GameManager.GAME_WIDTH, nextX));
            // Vertical follow closes 10% of the gap each update and is capped only at the level's
            // bottom edge.
            gameY += (hero.y - HERO_CENTER_Y - gameY) * 0.1f;
            gameY = Math.min(gameY, levelConfig.levelHeight * levelConfig.tileHeight - GameManager.GAME_HEIGHT);


            if (levelCompletedTime > 0) {
                levelCompletedTime--;
                // After COMPLETED_TIME_SIMPLE updates the scene closes to the completed screen,
                // unless a transition is running at that moment.
                if ((levelCompletedTime == 0) && !isAnimated()) {
                    close(ScenesCodes.SCENE_INTRO_COMPLETED, false);
                }
            }
        }
        super.update();
    }

    /**
     * Visible tile range, in tile indices, with two extra tiles on each axis for partly shown
     * tiles, clipped to the map. For example, levelX 40 with 16 px tiles starts at column 2.
     */
    private Rect getLevelZone() {
        int x1 = Math.max(0, levelX / levelConfig.tileWidth);
        int y1 = Math.max(0, levelY / levelConfig.tileHeight);
        int x2 = Math.min(levelConfig.levelLength, x1 + ((GameManager.GAME_WIDTH / levelConfig.tileWidth) + 2));
        int y2 = Math.min(levelConfig.levelHeight, y1 + ((GameManager.GAME_HEIGHT / levelConfig.tileHeight) + 2));

        return new Rect(x1, y1, x2, y2);
    }

    private void drawBackground(Canvas canvas) {
        int x = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        sceneResources.background.draw(canvas, x, 0, 0);
    }

    @Override
    public void redraw(Canvas canvas) {
        levelX = (int) gameX;
        // The camera is snapped to whole pixels once per frame, so tiles, hero and monsters all
        // use the same offset.
        levelY = (int) gameY;

        Rect levelZone = getLevelZone();

        // Draw order sets the overlap: background, monster layer 0, hero, water, tiles, death
        // effects, monster layer 1, top bar, lights, pause button, and pause menu last.
        drawBackground(canvas);

        monstersList.redraw(canvas, 0);

        hero.redraw(canvas);

        waterAnimation.redraw(canvas, levelZone);

        for (int y = levelZone.top; y < levelZone.bottom; y++) {
            for (int x = levelZone.left; x < levelZone.right; x++) {
                int left = levelConfig.tileWidth * x - levelX;
                int top = levelConfig.tileHeight * y - levelY;
                if (levelConfig.levelMap[y][x] > 0) {
                    // A map value v uses sprite frame v-1; 0 marks an empty cell.
                    sceneResources.tilesSprite.draw(canvas, left, top, levelConfig.levelMap[y][x] - 1);
                }
            }
        }

        diesList.redraw(canvas);

        monstersList.redraw(canvas, 1);

        topbar.redraw(canvas);

        if (startLightFrame < 3) {
            sceneResources.light.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.light.width) / 2, 35, startLightFrame);
        }

        // Frame 2 of the controls sprite is drawn at the spot that isOverPauseButton tests.
        sceneResources.controlsMain.draw(canvas, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - PAUSE_BUTTON_POSITION, PAUSE_BUTTON_POSITION, 2);

        if (pauseMenu.isActive()) {
            pauseMenu.redraw(canvas);
        }

        super.redraw(canvas);
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
            if (pauseMenu.isActive()) {
                pauseMenu.close();
            } else {
                pauseMenu.activate();
            }
        }
        return false;
    }
}
