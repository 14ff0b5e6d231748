/*
 * Keeps up to five death effects in fixed slots. It updates and draws each one and frees its slot
 * once the effect allows removal.
 */
package com.pelmefen.foxandraccoon.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.foxandraccoon.scenes.game.Game;

public class DiesList {
    public static final int KIND_HERO = 0;
    public static final int KIND_MONSTER = 1;
    public static final int KIND_BOSS = 2;

    private Game game;

    private final int MAX_DIE_COUNT = 5;
    private IDie[] dieList;

    public DiesList(Game game) {
        this.game = game;
        dieList = new IDie[MAX_DIE_COUNT];
    }

    /**
     * kind is not read, so every call adds a DieDefault. When all five slots are occupied, the new
     * effect is not stored.
     */
    public void attachDie(int kind, int x, int y) {
        IDie die = new DieDefault(game,x,y);
        for (int i = 0; i < dieList.length; i++) {
            if (dieList[i] == null) {
                dieList[i] = die;
                break;
            }
        }
    }

    public void update() {
        for (int i = 0; i < dieList.length; i++) {
            IDie die = dieList[i];
            if (die != null) {
                if (!die.allowRemove()) {
                    die.update();
                } else {
                    dieList[i] = null;
                }
            }
        }
    }

    public void redraw(Canvas canvas) {
        for (int i = 0; i < dieList.length; i++) {
            IDie die = dieList[i];
            if (die != null) {
                die.redraw(canvas);
            }
        }

    }
}
