/*
 * Tracks a single-finger drag in game coordinates. Screen positions are converted by subtracting
 * the canvas offset and dividing by the scale from CanvasPositions. touch records the start point
 * on down, updates the current and previous x on move, and returns true when the finger lifts.
 * resetTouch marks that no start is held by setting the start coordinates to -1.
 */
package com.pelmefen.foxandraccoon.misc;

import android.view.MotionEvent;

public class SwipeController {

    public int currentTouchX, currentTouchY, startTouchX, startTouchY, lastTouchX;

    private CanvasPositions canvasPositions;

    public SwipeController(CanvasPositions cp) {
        canvasPositions = cp;
        startTouchX = -1;
        startTouchY = -1;
    }

    public boolean touch(MotionEvent event) {
        boolean swipeEnded = false;

        int numberOfFingers = event.getPointerCount();
        if (numberOfFingers > 0) {
            // Coordinates always come from pointer index 0, whichever pointer triggered the event.
            int x = (int) ((event.getX(0) - canvasPositions.x) / canvasPositions.scale);
            int y = (int) ((event.getY(0) - canvasPositions.y) / canvasPositions.scale);
            int action = event.getActionMasked();
            int fingerId = event.getPointerId(event.getActionIndex());

            // Only events whose acting pointer has id 0 are handled, so downs and ups from other
            // fingers do not disturb the tracked swipe.
            if (fingerId == 0)
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startTouchX = x;
                        startTouchY = y;
                        currentTouchX = x;
                        currentTouchY = y;
                        lastTouchX = x;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        swipeEnded = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Keeping the previous x lets a caller get the horizontal movement of the
                        // latest event as currentTouchX minus lastTouchX.
                        lastTouchX = currentTouchX;
                        currentTouchX = x;
                        currentTouchY = y;
                        break;
                }
        } else {
            // An event with no pointers clears the start point, as resetTouch does.
            resetTouch();
        }
        return swipeEnded;
    }

    public void resetTouch() {
        startTouchX = -1;
        startTouchY = -1;
    }
}
