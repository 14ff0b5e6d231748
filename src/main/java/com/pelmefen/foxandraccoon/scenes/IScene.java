/*
 * Contract a scene fulfils for the scene manager: per-frame update and redraw, touch and back-key
 * handling, closing toward another scene code, and teardown.
 */
package com.pelmefen.foxandraccoon.scenes;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface IScene {

    boolean isAnimated();
    void close(int nextSceneCode, boolean playClickSound);
    boolean backPressed();
    void update();
    void redraw(Canvas canvas);
    void touch(MotionEvent event);
    void destroy();
}
