/*
 * A stationary figure that only loops its three animation frames on each update. It has no hero
 * collision check, never asks to be removed, and reports false from isMonster.
 */
package com.pelmefen.foxandraccoon.scenes.game.monsters;

import com.pelmefen.foxandraccoon.scenes.game.Game;

public class MonsterRaccoon extends BaseMonster implements IMonster {

    public MonsterRaccoon(Game g, int x, int y) {
        super(g, x, y, 14, 22);
        sourceId = 4;
        totalFrames = 3;
        sourceSwapDir = false;
    }

    public void update() {
        super.update();

        updateFramesRound();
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
