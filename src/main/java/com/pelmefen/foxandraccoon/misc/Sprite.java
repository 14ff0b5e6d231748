/*
 * Cuts a sprite-sheet bitmap into a grid of equal frames and draws one frame at its native size.
 * Frames are numbered row by row from the top-left.
 */
package com.pelmefen.foxandraccoon.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Sprite {

    private Bitmap src;
    private int framesHor;
    public int width;
    public int height;
    public int totalFrames;

    public Sprite(Bitmap src, int framesHor, int framesVer) {
        this.src = src;
        this.framesHor = framesHor;
        // Integer division drops leftover pixels: a 50-pixel-wide sheet with 4 columns gives
        // 12-pixel frames.
        width = src.getWidth() / framesHor;
        height = src.getHeight() / framesVer;
        totalFrames = framesHor * framesVer;
    }

    public void draw(Canvas canvas, int x, int y, int frame) {
        // With 4 columns, frame 6 maps to column 2, row 1.
        int frameX = (frame % framesHor) * width;
        int frameY = (frame / framesHor) * height;
        canvas.drawBitmap(src, new Rect(frameX, frameY, frameX + width, frameY + height), new Rect(x, y, x + width, y + height), null);
    }
}
