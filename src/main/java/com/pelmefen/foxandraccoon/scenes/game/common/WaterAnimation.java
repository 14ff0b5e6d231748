/*
 * Animates a row of water tiles along the bottom of the level, bobbing them with sine offsets that
 * advance once per update(). redraw() draws water only when the level configures a water tile,
 * across the given tile columns.
 */
package com.pelmefen.foxandraccoon.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.game.level.LevelConfig;

public class WaterAnimation {
    public float seaX;
    public float seaY;
    public float time;

    private Game game;
    private SceneResources sceneResources;
    private LevelConfig levelConfig;


    public WaterAnimation(Game game) {
        this.game = game;
        this.levelConfig = game.levelConfig;
        this.sceneResources = game.sceneResources;
        time = 0;
    }

    public void update() {
        time++;
        // seaY swings between 7 and 9 px and seaX between -5 and 5 px. The two use different
        // periods so the motions do not move in step.
        seaY = (float) (Math.sin(time * 0.02f) * 1.0) + 8;
        seaX = (float) (Math.sin(time * 0.05f) * 5.0);
    }

    public void redraw(Canvas canvas, Rect levelZone) {
        // waterTileIndex is one-based: 0 means no water, and 1 selects tilesSprite frame 0.
        if (levelConfig.waterTileIndex > 0) {
            int tileY = (int) ((levelConfig.levelHeight - 1) * levelConfig.tileHeight - game.levelY + seaY);
            for (int i = levelZone.left; i < levelZone.right; i++) {
                sceneResources.tilesSprite.draw(canvas,(int) (levelConfig.tileWidth * i - game.levelX + seaX), tileY, levelConfig.waterTileIndex - 1);
            }
        }
    }
}
