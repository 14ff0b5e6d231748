package com.pelmefen.foxandraccoon.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.misc.AnimatedElement;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.game.common.Hero;
import com.pelmefen.foxandraccoon.scenes.game.common.SceneResources;
import com.pelmefen.foxandraccoon.scenes.game.level.LevelConfig;

/**
 * (x + x2, y + y2) is the sprite's bottom-center: drawing subtracts width / 2 and height from it.
 * Subclasses animate through the x2 and y2 offsets.
 */
public class BaseMonster extends AnimatedElement {

    protected int x, y, width, height, colliWidth, colliHeight, lives, sourceFrame, sourceId, dir, layerId;
    protected float x2, y2;
    protected boolean sourceSwapDir = false;

    // The game object
    protected Game game;

    protected SceneResources sceneResources;
    protected LevelConfig levelConfig;

    /**
     *
     * @param g: game object
     * @param x: initial x position
     * @param y: initial y position
     * @param w: initial width
     * @param h: initial height
     */
    public BaseMonster(Game g, int x, int y, int w, int h) {
        super();

        // Layer 1 is the default. Subclasses that set 0 are drawn in a separate
        // MonstersList.redraw pass.
        layerId = 1;
        game = g;
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        // For a 16x16 monster, colliWidth is 8 on each side of center and colliHeight is 13.
        this.colliWidth = w / 2;
        this.colliHeight = h - 3;

        this.levelConfig = game.levelConfig;
        this.sceneResources = game.sceneResources;
    }

    /**
     * Gets the layer number for main sprites layer
     * @return int Monster layer number index
     */
    public int getLayerId() {
        return layerId;
    }

    /**
     * Check if hero collides with monster
     * @return boolean true if there is collision, false otherwise
     */
    protected boolean checkHeroCollision() {
        // Never hits while processing is disallowed or the hero is dead. Horizontally the hero
        // counts within colliWidth + 3 of center. Vertically hero.y must be below the box top, and
        // hero.y - 27 above the bottom.
        if ( (game.allowProcess()) && (!game.hero.die) && (game.hero.x + Hero.WIDTH_MONSTER_COLLI > x + x2 - colliWidth) && (game.hero.x - Hero.WIDTH_MONSTER_COLLI < x + x2 + colliWidth) && (game.hero.y > y + y2 - colliHeight) && (game.hero.y - Hero.HEIGHT < y + y2)) {
            return true;
        }
        return false;
    }

    /**
     * Killed or hit state of monster
     */
    protected void kill() {
        // The sound plays only while lives remain. The final hit is silent here, so callers play
        // the death sound themselves.
        lives--;

        if (lives > 0) {
            game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundDie);
        }
    }

    /**
     * Adds monster die effect to the game
     */
    protected void addKillAnimation(int effectId) {
        // The effect is placed at the monster's vertical middle: bottom minus half the height.
        game.attachDie(effectId, (int) (x + x2), (int) (y + y2 - (height * 0.5)));
    }

    /**
     * Get monster frame index based on frames num, direction and one monster image source contains frames for both directions
     * @return int Monster screen frame index
     */
    protected int getFrame() {
        // With a shared source, any non-zero dir uses the second block of frames. With 3 frames,
        // frame 1 becomes 4.
        return currentFrame + ((sourceSwapDir && (dir != 0)) ? totalFrames : 0);
    }

    /**
     * Redraw monster on screen
     * @param c: Canvas context
     */
    public void redraw(Canvas c) {
        // If showing - show
        if ( (x > game.levelX - width) && (x < game.levelX + GameManager.GAME_WIDTH + width)) {
            // Only horizontal culling is done, and a width margin keeps partly visible sprites
            // drawn. Positions are relative to the camera at levelX and levelY.
            sceneResources.monSprites[sourceId].draw(c, (int) (x + x2 - game.levelX - width / 2), (int) (y + y2 - game.levelY - height), getFrame() + sourceFrame);
        }
    }

    public void update() {
    }
}
