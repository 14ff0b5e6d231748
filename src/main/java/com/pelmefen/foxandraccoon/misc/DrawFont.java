package com.pelmefen.foxandraccoon.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

/**
 * A bitmap font: the sheet holds the characters from ' ' (32) to 127 on a grid of equal cells, row
 * by row. Other characters are left blank.
 */
public class DrawFont {

    private static final int FIRST_CHAR = 32, LAST_CHAR = 127;

    private Bitmap sheet;
    private int charWidth, charHeight, columns;
    private Paint paint = new Paint();

    /**
     * A color of 0 keeps the sheet's own colours; any other tints every glyph with it.
     */
    public DrawFont(Bitmap sheet, int charWidth, int charHeight, int color) {
        this.sheet = sheet;
        this.charWidth = charWidth;
        this.charHeight = charHeight;
        columns = sheet.getWidth() / charWidth;
        // Unfiltered scaling keeps glyphs sharp and keeps the neighbouring cells out of them.
        paint.setFilterBitmap(false);
        if (color != 0)
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    public int getTextWidth(String text) {
        return text.length() * charWidth;
    }

    /**
     * align 0 draws from x, 1 centres the text on x. spacing adds pixels between letters, and a
     * bandAlpha above 0 puts a black band of that alpha behind the text.
     */
    public void textOut(Canvas canvas, int x, int y, String text, int spacing, int bandAlpha, int align) {
        int width = getTextWidth(text) + spacing * Math.max(0, text.length() - 1);
        if (align == 1)
            x -= width / 2;
        if (bandAlpha > 0) {
            Paint band = new Paint();
            band.setColor(Color.BLACK);
            band.setAlpha(bandAlpha);
            canvas.drawRect(x - 2, y - 2, x + width + 2, y + charHeight + 2, band);
        }
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (c >= FIRST_CHAR && c <= LAST_CHAR) {
                int left = ((c - FIRST_CHAR) % columns) * charWidth;
                int top = ((c - FIRST_CHAR) / columns) * charHeight;
                canvas.drawBitmap(sheet, new Rect(left, top, left + charWidth, top + charHeight),
                        new Rect(x, y, x + charWidth, y + charHeight), paint);
            }
            x += charWidth + spacing;
        }
    }
}
