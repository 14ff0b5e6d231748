/*
 * The contract DiesList uses to advance, draw and discard a death effect.
 */
package com.pelmefen.foxandraccoon.scenes.game.die;

import android.graphics.Canvas;

public interface IDie {

    boolean allowRemove();

    void update();

    void redraw(Canvas canvas);

}
