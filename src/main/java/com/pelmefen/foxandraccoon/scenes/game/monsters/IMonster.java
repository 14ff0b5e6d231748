/*
 * Contract that the monster list uses to update monsters, draw them by layer and drop them.
 */
package com.pelmefen.foxandraccoon.scenes.game.monsters;

import android.graphics.Canvas;

public interface IMonster {
    int getLayerId();
    boolean isMonster();
    boolean allowRemove();
    void update();
    void redraw(Canvas c);
}
