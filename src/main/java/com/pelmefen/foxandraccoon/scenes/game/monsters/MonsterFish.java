/*
 * A fish that sits at its lowest offset and periodically leaps up and falls back, killing the hero
 * on contact. update alternates an idle countdown of TIME_IDLE frames with an active phase. In
 * that phase it rises at a fixed speed for TIME_ACTIVE frames, then falls with growing speed until
 * y2 returns to height.
 */
package com.pelmefen.foxandraccoon.scenes.game.monsters;

import com.pelmefen.foxandraccoon.scenes.game.Game;

public class MonsterFish extends BaseMonster implements IMonster {

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    private int state;
    private int timer;

    private static final float JUMP_SPEED = 4f;
    private static final float JUMP_SPEED_INC = 0.3f;
    private float y2Speed;

    private static final int TIME_IDLE = 45;
    private static final int TIME_ACTIVE = 25;

    // Initial constructor
    public MonsterFish(Game g, int x, int y) {
        super(g, x, y, 12, 18);

        layerId = 0;
        state = STATE_IDLE;
        sourceId = 1;

        x2 = 0;
        y2 = height;

        totalFrames = 5;
        frameSpeed = 0.2f;

        resetTime();
    }

    /**
     * Reset timer for to IDLE state
     */
    private void resetTime() {
        timer = TIME_IDLE;
    }

    /**
     * Update data for this monster
     */
    public void update() {
        super.update();

        if (state == STATE_IDLE) {
            timer--;
            if (timer <= 0) {
                state = STATE_ACTIVE;
                timer = TIME_ACTIVE;
                setFrame(0);
                // The rise takes 25 frames at -4 per frame, moving y2 from 18 to -82.
                y2Speed = -JUMP_SPEED;
            }
        }
        else {
            if (timer > 0) {
                timer--;

                y2 += y2Speed;
            }
            else {
                // While falling, speed grows by 0.3 per frame until it is no longer below 4, so
                // the fish slows, turns and drops. The animation frames advance only in this
                // phase.
                if (y2 < height) {
                    if (y2Speed < JUMP_SPEED) {
                        y2Speed += JUMP_SPEED_INC;
                    }

                    y2 += y2Speed;

                    updateFramesInc(true);
                }
                else {
                    state = STATE_IDLE;
                    resetTime();
                }
            }
        }

        // Contact is tested every frame in both states.
        if (checkHeroCollision()) {
            game.hero.kill(true);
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
