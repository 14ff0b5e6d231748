/*
 * Shows the in-game pause overlay and turns taps on its three buttons into home, restart or
 * continue actions. The constructor lays out the buttons and fills parallel arrays, indexed by
 * button, with titles, icon frames and button frames. Touches go to touch(), where SwipeController
 * tracks the gesture and hands a finished one to releaseTouch(). redraw() paints a dimmed screen,
 * then the buttons and the title. The active flag changes only in activate() and close(), and
 * isActive() exposes it.
 */
package com.pelmefen.foxandraccoon.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.GameManager;
import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.misc.Common;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.SwipeController;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;
import com.pelmefen.foxandraccoon.scenes.game.Game;

public class PauseMenu {

    /**
     * Length of the four parallel arrays. Index 0 is home, 1 restart and 2 continue, matching the
     * switch in releaseTouch().
     */
    private final static int BUTTONS_COUNT = 3;

    private boolean active;
    private Game game;
    private SceneResources sceneResources;
    private ResourcesManager resourcesManager;
    private SwipeController swipeController;

    private Point[] buttonsPositions;
    private String[] buttonsTitle;
    /**
     * Frame numbers in sceneResources.pauseIcons, one per button.
     */
    private int[] buttonsIcons;
    /**
     * Frame numbers in sceneResources.pauseButtons, one per button.
     */
    private int[] buttonsColors;

    public PauseMenu(Game game) {
        this.game = game;
        this.sceneResources = game.sceneResources;
        this.resourcesManager = game.resourcesManager;

        swipeController = new SwipeController(game.scenesManager.canvasPositions);

        // Buttons sit 50 px apart at y 48, offset from baseX. For example, a GAME_WIDTH of 400
        // gives baseX 50 and buttons at x 130, 180 and 230.
        int baseX = (GameManager.GAME_WIDTH - 150 * 2) / 2;
        buttonsPositions = new Point[BUTTONS_COUNT];
        buttonsPositions[0] = new Point(baseX + 80, 48);
        buttonsPositions[1] = new Point(baseX + 130, 48);
        buttonsPositions[2] = new Point(baseX + 180, 48);

        buttonsTitle = new String[BUTTONS_COUNT];
        buttonsTitle[0] = resourcesManager.getText(R.string.pause_home);
        buttonsTitle[1] = resourcesManager.getText(R.string.pause_restart);
        buttonsTitle[2] = resourcesManager.getText(R.string.pause_continue);

        buttonsIcons = new int[BUTTONS_COUNT];
        buttonsIcons[0] = 0;
        buttonsIcons[1] = 2;
        buttonsIcons[2] = 1;

        buttonsColors = new int[BUTTONS_COUNT];
        buttonsColors[0] = 0;
        buttonsColors[1] = 2;
        buttonsColors[2] = 1;

    }

    public void activate() {
        active = true;
    }

    public void close() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void update() {

    }

    public void touch(MotionEvent event) {
        // When SwipeController.touch returns true, the gesture is treated as released. resetTouch
        // then clears the tracked points so the next gesture starts fresh.
        if (swipeController.touch(event)) {
            releaseTouch();
            swipeController.resetTouch();
        }
    }

    public void releaseTouch() {
        // Only movement under 10 px between the first and current touch point counts as a tap;
        // longer drags select nothing.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY,
                swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            for (int i = 0; i < buttonsPositions.length; i++) {
                // The hit test uses the pauseIcons frame size at the button position, not the
                // pauseButtons size.
                if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                        buttonsPositions[i].x, buttonsPositions[i].y, sceneResources.pauseIcons.width, sceneResources.pauseIcons.height)) {
                    // The menu is closed before the action runs, so after home, restart or
                    // continue it is inactive.
                    close();
                    switch (i) {
                        case 0:
                            // home
                            game.close(ScenesCodes.SCENE_INTRO_MAIN, true);
                            break;
                        case 1:
                            // restart
                            game.close(ScenesCodes.SCENE_GAME, true);
                            break;
                        case 2:
                            // Continue needs no call on game because close() above already cleared
                            // active, so only the click sound remains.
                            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                            break;
                    }

                }
            }

        }
    }

    public void redraw(Canvas canvas) {
        Paint pnt = new Paint();
        // Color 0x0 followed by alpha 180 gives black at about 70% opacity, which dims the game
        // behind the menu.
        pnt.setColor(0x0);
        pnt.setAlpha(180);
        canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, pnt);

        for (int i = 0; i < buttonsPositions.length; i++) {
            // Each button layers its background frame, an icon 8 px inward, and its title 45 px
            // below the button's top.
            sceneResources.pauseButtons.draw(canvas, buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i]);
            sceneResources.pauseIcons.draw(canvas, buttonsPositions[i].x + 8, buttonsPositions[i].y + 8, buttonsIcons[i]);
            resourcesManager.smallFont.textOut(canvas,buttonsPositions[i].x + 22,buttonsPositions[i].y+45, buttonsTitle[i], 0, 0,1);
        }

        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10,resourcesManager.getText(R.string.pause_title),0,150,1);
    }
}
