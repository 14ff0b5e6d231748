/*
 * Draws a centered top panel showing the deaths count next to an icon, and resizes the panel to
 * the rendered text width on every redraw. The panel is built from three topbarPanel frames: a
 * left cap, repeated middle tiles and a right cap.
 */
package com.pelmefen.foxandraccoon.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.scenes.game.Game;

public class Topbar {

    private final static int BORDER = 6;
    private final static int ICON_WIDTH = 12;
    private SceneResources sceneResources;
    private Game game;


    public Topbar(Game game) {
        this.game = game;
        this.sceneResources = game.sceneResources;
    }

    public void update() {

    }

    public void redraw(Canvas canvas) {
        int strW = game.resourcesManager.smallFont.getTextWidth(String.valueOf(game.deathsCount));

        // Panel width is both borders, the icon, two 2 px gaps and the text, which comes to 28 +
        // strW.
        int width = BORDER + ICON_WIDTH + 2 + strW + 2 + BORDER;
        int startX = (GameManager.GAME_WIDTH - width) / 2;
        // With a tile width of 8 and strW 10, width is 38 and middleTilesCount is 3, so middle
        // tiles land at 8 and 16. The extra middle tile at 22 and the cap at 30 cover the
        // remainder that integer division dropped.
        int middleTilesCount = width / sceneResources.topbarPanel.width - 1;
        sceneResources.topbarPanel.draw(canvas, startX, 0, 0);
        for (int i = 1; i < middleTilesCount; i++) {
            sceneResources.topbarPanel.draw(canvas, startX + i * sceneResources.topbarPanel.width, 0, 1);
        }
        sceneResources.topbarPanel.draw(canvas, startX + width - sceneResources.topbarPanel.width * 2, 0, 1);
        sceneResources.topbarPanel.draw(canvas, startX + width - sceneResources.topbarPanel.width, 0, 2);

        sceneResources.topbarIcons.draw(canvas, startX + BORDER, 1, 0);
        game.resourcesManager.smallFont.textOut(canvas, startX + BORDER + ICON_WIDTH + 2, 3, String.valueOf(game.deathsCount), 0, 0, 0);

    }

}
