package com.pelmefen.foxandraccoon.scenes.game.monsters;

import com.pelmefen.foxandraccoon.misc.Common;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.game.die.DiesList;

public class MonsterSimple1 extends BaseMonster implements IMonster {

    // Used by eye animation
    private int eyeTime;

    /**
     * Constructor for any monster
     * @param g: Game object
     * @param x: Inital x position
     * @param y: Initial y position
     */
    public MonsterSimple1(Game g, int x, int y) {
        super(g, x, y, 16, 16);

        sourceId = 0;
        // Live count
        lives = 1;

        // SWAP: Set count frames per one side
        totalFrames = 2;
        // Eye animation property
        eyeTime = 60;
    }

    /**
     * @return true when the monster has no lives left
     */
    public boolean allowRemove() {
        return lives == 0;
    }

    /**
     * Return current frame by some counter scale
     * @return int: Frame index where animation frames are
     */
    protected int getFrame() {
        // Overrides the base frame choice, ignoring totalFrames and dir. eyeTime stays in 1..60,
        // so frame 1 shows for 4 of every 60 ticks.
        return (eyeTime > 4) ? 0 : 1;
    }

    /**
     * Update monster data
     */
    public void update() {
        super.update();

        // Eye animation
        eyeTime--;
        if (eyeTime == 0) {
            eyeTime = 60;
        }

        // Monster dies when it is no longer on a collision block
        if (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) == -1) {
            lives = 0;
        }

        if (checkHeroCollision()) {
            // It is a stomp when the hero is not rising and is above the monster's middle, within
            // checkYSpeed. The hero bounces and the monster loses a life. Any other contact kills
            // the hero.
            if ( (game.hero.checkYSpeed >= 0) && (game.hero.y < y + y2 - height / 2 + game.hero.checkYSpeed)) {
                game.hero.monsterJump();
                kill();
            }
            else {
                game.hero.kill(true);
            }
        }

        // Lives start at 1, so one stomp reaches 0. kill() plays no sound then, so the sound and
        // effect play here.
        if (lives == 0) {
            game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundDie);
            addKillAnimation(DiesList.KIND_MONSTER);
        }
    }

    @Override
    public boolean isMonster() {
        return true;
    }
}
