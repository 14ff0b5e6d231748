/*
 * Default death effect: an 11 by 11, three-frame animation from dieSprites[0], starting at its
 * frame 0 and centered on the given point.
 */
package com.pelmefen.foxandraccoon.scenes.game.die;

import com.pelmefen.foxandraccoon.scenes.game.Game;

public class DieDefault extends BaseDie implements IDie {

    public DieDefault(Game game, int x, int y) {
        super(game);
        this.x = x;
        this.y = y;
        this.width = 11;
        this.height = 11;
        this.totalFrames = 3;
        this.sourceId = 0;
        this.sourceFrame = 0;
    }

}
