/*
 * Acts as the whole game screen: a Handler on the main looper re-posts the tick runnable every
 * FRAME_MS, and each tick updates the current scene and then invalidates, so onDraw redraws it.
 * onSizeChanged writes the letterbox scale and offset into the CanvasPositions owned by
 * ScenesManager. onDraw applies those values, and the scenes' touch code is given the same object.
 * Ticking runs only between resume() and pause().
 */
package com.pelmefen.foxandraccoon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.pelmefen.foxandraccoon.misc.CanvasPositions;

/**
 * The game view: draws the GAME_WIDTH x GAME_HEIGHT canvas scaled to fit and centred, passes touches on,
 * and runs the current scene 60 times a second on the main looper.
 */
public class GameManager extends View {

    public static final int GAME_WIDTH = 300;
    public static final int GAME_HEIGHT = 150;
    /**
     * Integer division gives 16 ms, so at best the loop runs about 62.5 times a second rather than
     * exactly 60.
     */
    private static final long FRAME_MS = 1000 / 60;

    private ScenesManager scenesManager;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            scenesManager.update();
            invalidate();
            // Re-posting at the end keeps the loop going, and removeCallbacks in pause() is what
            // stops it.
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public GameManager(Context context, ScenesManager scenesManager) {
        super(context);
        this.scenesManager = scenesManager;
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void resume() {
        // Removing first stops a second resume() from queuing a second tick, which would double
        // the update rate.
        pause();
        handler.postDelayed(tick, FRAME_MS);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        CanvasPositions canvasPositions = scenesManager.canvasPositions;
        // Example: a 1920x1080 view gives min(6.4, 7.2) = 6.4, so the 300x150 canvas becomes
        // 1920x960, with x = 0 and y = (1080 - 960) / 2 = 60.
        canvasPositions.scale = Math.min((float) w / GAME_WIDTH, (float) h / GAME_HEIGHT);
        canvasPositions.x = (w - GAME_WIDTH * canvasPositions.scale) / 2;
        canvasPositions.y = (h - GAME_HEIGHT * canvasPositions.scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CanvasPositions canvasPositions = scenesManager.canvasPositions;
        canvas.drawColor(Color.BLACK);
        canvas.save();
        canvas.translate(canvasPositions.x, canvasPositions.y);
        canvas.scale(canvasPositions.scale, canvasPositions.scale);
        // Clipping keeps scene drawing that spills past the game area off the black letterbox
        // bars.
        canvas.clipRect(0, 0, GAME_WIDTH, GAME_HEIGHT);
        scenesManager.redraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scenesManager.touch(event);
        // Returning true claims the gesture, so the view goes on receiving the MOVE and UP events
        // that follow the DOWN.
        return true;
    }
}
