/*
 * A needle that waits until the hero is within 40 pixels horizontally, shakes for 10 frames, and
 * then falls 5 pixels per frame. It is marked for removal when it leaves the map bottom or enters
 * a collision tile, or when it touches the hero, who is killed. allowRemove reports the removal
 * state to the owning list.
 */
package com.pelmefen.foxandraccoon.scenes.game.monsters;

import com.pelmefen.foxandraccoon.misc.Common;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.game.die.DiesList;

public class MonsterNeedleDropDown extends BaseMonster implements IMonster {

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVATED = 1;
    private static final int STATE_DROP = 2;
    private static final int STATE_REMOVE = 3;

    private int timer = 0;
    private int state;

    private final static int TRIGGER_DISTANCE = 40;
    private static final int SPEED = 5;

    /**
     * Constructor: default
     * @param game: game object
     * @param x: initial x position
     * @param y: initial y position
     */
    public MonsterNeedleDropDown(Game game, int x, int y) {
        // The needle is placed 5 pixels above the given y.
        super(game, x, y - 5, 5, 16);

        layerId = 0;
        sourceId = 3;
        state = STATE_IDLE;
    }

    public boolean allowRemove() {
        return state == STATE_REMOVE;
    }

    /**
     * Update the needle monster
     */
    public void update() {
        super.update();

        // Only the hero's x is compared. The hero-collision test sits in the else branch, so it is
        // skipped on the frame the needle activates.
        if ( (state == STATE_IDLE) && (game.hero.x > x - TRIGGER_DISTANCE) && (game.hero.x < x + TRIGGER_DISTANCE)) {
            state = STATE_ACTIVATED;
            timer = 0;
        }
        else {
            if (state == STATE_ACTIVATED) {
                timer++;

                // On roughly half the frames, x2 jitters to 1, 0 or -1 (1 minus 0 to 2).
                if (Math.floor(Math.random() * 2) == 1) {
                    x2 = 1 - (int) (Math.random() * 3);
                }

                if (timer == 10) {
                    state = STATE_DROP;
                }
            }
            else if (state == STATE_DROP) {
                y += SPEED;

                // The needle stops once y passes one tile below the map bottom, for example 256
                // for 15 rows of 16 pixels. It also stops when the cell at its position appears in
                // colliBlocks, where a result other than -1 counts as found.
                if (y > (levelConfig.levelHeight + 1) * levelConfig.tileHeight
                        || Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) != -1) {
                    state = STATE_REMOVE;
                    game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundDie);
                    addKillAnimation(DiesList.KIND_MONSTER);
                }
            }

            if (checkHeroCollision()) {
                state = STATE_REMOVE;
                game.hero.kill(true);
            }
        }
    }

    @Override
    public boolean isMonster() {
        return false;
    }
}
