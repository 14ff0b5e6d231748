/*
 * Reads a level's map and its tile configuration from text resources into the shared LevelConfig.
 * loadLevel reads the height, the length, one ignored line, and then one row string per map row,
 * and finally calls loadLevelConfig. loadLevelConfig reads the tile sizes, special indices and
 * index lists, one line each in a fixed order. Any exception is printed and stops reading at that
 * point, so fields already set keep their new values and the rest keep their old ones.
 */
package com.pelmefen.foxandraccoon.scenes.game.level;

import com.pelmefen.foxandraccoon.misc.Common;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;

import java.io.InputStream;

public class LevelLoader {

    private ResourcesManager resourcesManager;
    private LevelConfig levelConfig;

    /**
     * Constructor LevelLoader
     * @param res
     */
    public LevelLoader(ResourcesManager res, LevelConfig levelConfig) {
        resourcesManager = res;

        this.levelConfig = levelConfig;
    }

    /**
     * Loads the scene for given level as map and elements
     * @param level int - scene index
     */
    public void loadLevel(int level) {
        // Single-digit levels are padded with a zero, so level 3 opens "raw/level03" and level 12
        // opens "raw/level12".
        String pakName = "raw/level" + (level > 9 ? "" : "0") + level;
        try (InputStream istr = resourcesManager.openInputStream(pakName)) {

            levelConfig.levelHeight = Integer.parseInt(Common.readString(istr, true));
            levelConfig.levelLength = Integer.parseInt(Common.readString(istr, true));

            // skip the next line
            Common.readString(istr, true);

            // This must follow the height and length parsing, because resetLevel sizes the grid
            // from those values. Each row it creates is then replaced by the parsed array, whose
            // length comes from the file line.
            levelConfig.resetLevel();

            // level map
            for (int i = 0; i < levelConfig.levelHeight; i++) {
                levelConfig.levelMap[i] = Common.strToIntArr(Common.readString(istr, true));
            }
        }
        catch (Exception e) {
            System.out.println("LoadLevel error: " + e.toString());
        }

        // This runs even if map reading failed, and it always loads configuration 1 whatever level
        // was requested.
        loadLevelConfig(1);
    }

    public void loadLevelConfig(int level) {
        String pakName = "raw/conf" + (level > 9 ? "" : "0") + level;
        // Each readString call consumes one line, so the assignments below must stay in the same
        // order as the lines of the conf resource.
        try (InputStream istr = resourcesManager.openInputStream(pakName)) {

            levelConfig.tileWidth = Integer.parseInt(Common.readString(istr, true));
            levelConfig.tileHeight = Integer.parseInt(Common.readString(istr, true));

            levelConfig.heroTileIndex = Integer.parseInt(Common.readString(istr, true));
            levelConfig.monsterTileIndex = Integer.parseInt(Common.readString(istr, true));

            levelConfig.monstersCount = Integer.parseInt(Common.readString(istr, true));

            levelConfig.monstersKind = Common.strToIntArr(Common.readString(istr, true));
            levelConfig.exitBlock = Integer.parseInt(Common.readString(istr, true));

            levelConfig.fullColliBlocks = Common.strToIntArr(Common.readString(istr, true));

            levelConfig.colliBlocks = Common.strToIntArr(Common.readString(istr, true));
            levelConfig.monsterColliBlocks = Common.strToIntArr(Common.readString(istr, true));
            levelConfig.jumperBlocks = Common.strToIntArr(Common.readString(istr, true));
            levelConfig.crashBlocks = Common.strToIntArr(Common.readString(istr, true));
            levelConfig.dieBlocks = Common.strToIntArr(Common.readString(istr, true));
            levelConfig.animBlocks = Common.strToIntArr(Common.readString(istr, true));
            levelConfig.animValuesBlocks = Common.strToIntArr(Common.readString(istr, true));
            levelConfig.waterTileIndex = Integer.parseInt(Common.readString(istr, true));
        }
        catch (Exception e) {
            System.out.println("LoadLevelConfig error: " + e.toString());
        }
    }
}
