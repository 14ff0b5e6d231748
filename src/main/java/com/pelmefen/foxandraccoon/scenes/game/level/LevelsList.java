package com.pelmefen.foxandraccoon.scenes.game.level;

import com.pelmefen.foxandraccoon.misc.ResourcesManager;

/**
 * The loader writes into the same LevelConfig this class exposes, so loaded data is read from
 * levelConfig. Index 0 opens "raw/level01".
 */
public class LevelsList {

    // level loader - loads given level scene files
    private LevelLoader levelLoader;

    // Controls the level map and settings
    public LevelConfig levelConfig;

    /**
     * Constructor LevelsList
     * @param res: resource manager
     * @param c: level configuration
     */
    public LevelsList(ResourcesManager res, LevelConfig c) {
        levelConfig = c;

        // Create the level loader
        levelLoader = new LevelLoader(res, levelConfig);
    }

    /**
     * @param level zero-based level index
     */
    public void loadLevel(int level) {
        // level files are numbered from 1
        levelLoader.loadLevel(level + 1);
    }
}
