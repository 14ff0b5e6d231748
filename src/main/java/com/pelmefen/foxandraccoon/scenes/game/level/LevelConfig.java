/*
 * Holds one level's tile grid together with its tile sizes, special tile indices and tile-index
 * lists, and converts pixel coordinates into grid cells for reads and writes. Reads outside the
 * map return 0 and writes there are ignored, so callers can probe past the edges. The size fields
 * must be set before use, and resetLevel builds the grid from levelHeight and levelLength.
 */
package com.pelmefen.foxandraccoon.scenes.game.level;

public class LevelConfig {

    public int    tileWidth;
    public int    tileHeight;
    public int[]  fullColliBlocks;
    public int[]  monsterColliBlocks;
    public int[]  jumperBlocks;
    public int[]  monstersKind;
    public int[]  crashBlocks;
    public int[]  dieBlocks;
    public int[]  colliBlocks;
    public int[]  animBlocks;
    public int[]  animValuesBlocks;
    public int    heroTileIndex;
    public int    monsterTileIndex;
    public int    waterTileIndex;
    public int    exitBlock;
    public int    monstersCount;

    public int levelLength;
    public int levelHeight;
    public int[][] levelMap;

    // Return the value in the level map located at x-pixel, y-pixel
    public int getLevelMapCell(int x, int y) {
        int ret = 0;
        // Bounds are checked in pixels against grid size times tile size. With 16-pixel tiles and
        // 20 columns, x=319 maps to column 19, while x=320 yields 0. The x >= 0 test matters
        // because integer division truncates toward zero, so x=-5 would otherwise land in column
        // 0.
        if ( (y >= 0) && (y < ((levelHeight * tileHeight))) && (x >= 0) && (x < (levelLength * tileWidth))) {
            ret = levelMap[y / tileHeight][x / tileWidth];
        }
        return ret;
    }

    // Check if the specified value exists in x-pixel column
    public boolean checkLevelMapColumn(int x, int val) {
        boolean ret = false;
        // Only x is checked here, and the scan stops at the first row holding val.
        if ( (x >= 0) && (x < (levelLength * tileWidth))) {
            x /= tileWidth;
            for (int y = 0; y < levelHeight; y++) {
                if (levelMap[y][x] == val) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    // Change the value in the level map located at the x-pixel, y-pixel
    // to the specified value
    public void setLevelMapCell(int x, int y, int val) {
        if ( (y >= 0) && (y < ((levelHeight * tileHeight))) && (x >= 0) && (x < (levelLength * tileWidth))) {
            levelMap[y / tileHeight][x / tileWidth] = val;
        }
    }

    public void resetLevel() {
        // The rows are sized to levelLength, but a loader may later replace them with arrays of
        // another length.
        levelMap = new int[levelHeight][];
        for (int y = 0; y < levelHeight; y++) {
            levelMap[y] = new int[levelLength];
            for (int x = 0; x < levelLength; x++) {
                levelMap[y][x] = 0;
            }
        }
    }
}
