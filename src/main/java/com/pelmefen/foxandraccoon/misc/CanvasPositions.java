package com.pelmefen.foxandraccoon.misc;

/**
 * Where the game canvas lies on the screen: its top left corner and its scale. GameManager sets
 * them on every size change.
 */
public class CanvasPositions {

    public float x, y;
    public float scale = 1;
}
