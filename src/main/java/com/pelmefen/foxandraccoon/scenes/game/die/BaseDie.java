/*
 * Base for short death animations placed in level coordinates and drawn centered, shifted by the
 * camera offset. Subclasses set position, size, sprite sheet and starting frame, and update()
 * advances the frame through AnimatedElement.
 */
package com.pelmefen.foxandraccoon.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.foxandraccoon.misc.AnimatedElement;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.game.common.SceneResources;

public class BaseDie extends AnimatedElement {

    protected SceneResources sceneResources;

    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected int sourceId;
    protected int sourceFrame;

    private Game game;

    public BaseDie(Game game) {
        this.game = game;
        this.sceneResources = game.sceneResources;
    }

    public void update() {
        updateFramesInc(false);
    }

    /**
     * Removal comes only once currentFrame passes totalFrames, while redraw stops at totalFrames.
     * So at frame totalFrames nothing is drawn, but the element stays.
     */
    public boolean allowRemove() {
        return currentFrame > totalFrames;
    }

    protected int getFrame() {
        return currentFrame;
    }

    public void redraw(Canvas canvas) {
        if (currentFrame < totalFrames) {
            // sourceFrame offsets the animation within dieSprites[sourceId].
            sceneResources.dieSprites[sourceId].draw(canvas, (int) (x - game.levelX - width * 0.5), (int) (y - game.levelY - height * 0.5), getFrame()+sourceFrame);
        }
    }

}
