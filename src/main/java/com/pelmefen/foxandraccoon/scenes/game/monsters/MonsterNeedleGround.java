/*
 * A ground spike that cycles between retracted and raised, killing the hero on contact. timer
 * counts frames within each state: 60 frames in STATE_DOWN while y2 falls to 0, then 30 in
 * STATE_UP while y2 climbs back to height. y2 is added to y for drawing and collision, so 0 is
 * fully out and height is fully sunk.
 */
package com.pelmefen.foxandraccoon.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.foxandraccoon.scenes.game.Game;

public class MonsterNeedleGround extends BaseMonster implements IMonster {

    private int state;
    private int timer = 0;

    private static final int SPEED = 3;
    private static final int TIME_IN_UP_STATE = 30;
    private static final int TIME_IN_DOWN_STATE = 60;
    private static final int STATE_DOWN = 0, STATE_UP = 1;

    /**
     *
     * @param g: game object
     * @param x: inital x position
     * @param y: initial y position
     */
    public MonsterNeedleGround(Game g, int x, int y) {
        super(g, x, y, 5, 16);

        state = STATE_DOWN;
        y2 = height;
        layerId = 0;
        sourceId = 2;

    }

    /**
     * Update monster data
     */
    public void update() {
        super.update();

        timer++;
        if (state == STATE_DOWN) {
            // Starting from 16 and stepping by 3, y2 reaches -2 for one frame before it is clamped
            // to 0 on the next update.
            if (y2 > 0) {
                y2 -= SPEED;
            }
            else {
                y2 = 0;
            }

            if (timer == TIME_IN_DOWN_STATE) {
                state = STATE_UP;
                timer = 0;
            }
        }
        else if (state == STATE_UP) {
            // Climbing from 0 by 3, y2 reaches 18 before it is clamped back to 16.
            if (y2 < height) {
                y2 += SPEED;
            }
            else {
                y2 = height;
            }

            if (timer == TIME_IN_UP_STATE) {
                state = STATE_DOWN;
                timer = 0;
            }
        }

        // Contact is tested regardless of how far the spike is raised.
        if (checkHeroCollision()) {
            game.hero.kill(true);
        }
    }

    /**
     * Redraw monster on screen
     * @param c: Canvas context
     */
    public void redraw(Canvas c) {
        // Drawing is skipped only when y2 is at or above height.
        if (y2 < height) {
            super.redraw(c);
        }
    }

    @Override
    public boolean allowRemove() {
        return false;
    }

    @Override
    public boolean isMonster() {
        return false;
    }
}
