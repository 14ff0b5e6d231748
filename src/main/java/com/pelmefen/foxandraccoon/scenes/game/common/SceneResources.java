/*
 * Holds the sprites used by the game scene's classes and builds them all in updateResources() from
 * drawables loaded through the game's ResourcesManager. The fields stay null until
 * updateResources() runs, so it must be called before PauseMenu, Topbar, WaterAnimation or the die
 * effects draw or read sprite sizes. Calling it again replaces each Sprite with a new one.
 */
package com.pelmefen.foxandraccoon.scenes.game.common;

import com.pelmefen.foxandraccoon.R;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.Sprite;
import com.pelmefen.foxandraccoon.scenes.game.Game;

public class SceneResources {

    private Game game;

    public SceneResources(Game game) {
        this.game = game;
    }

    public Sprite tilesSprite;
    public Sprite background;
    public Sprite light;

    public Sprite heroSprite;
    public Sprite heroTailSprite;

    /**
     * These counts fix the lengths of monSprites and dieSprites; any index outside 0 to count-1
     * throws.
     */
    private final static int MONSTERS_SPRITES_COUNT = 5;
    public Sprite[] monSprites;
    private final static int DIE_SPRITES_COUNT = 1;
    public Sprite[] dieSprites;

    public Sprite controlsMain;
    public Sprite topbarPanel;
    public Sprite topbarIcons;
    public Sprite pauseButtons;
    public Sprite pauseIcons;

    public void updateResources() {
        ResourcesManager resourcesManager = game.resourcesManager;

        // Each Sprite takes an image plus two integers, and callers draw it by frame index. For
        // example, dieSprites[0], built with 3 and 1, serves DieDefault's frames 0 to 2.
        tilesSprite = new Sprite(resourcesManager.getImage(R.drawable.tiles1), 12, 3);
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        light = new Sprite(resourcesManager.getImage(R.drawable.light), 3, 1);

        heroSprite = new Sprite(resourcesManager.getImage(R.drawable.hero), 3, 2);
        heroTailSprite = new Sprite(resourcesManager.getImage(R.drawable.hero_tail), 3, 3);

        // The array is rebuilt on each call, so any reference to the old array keeps the old
        // sprites.
        monSprites = new Sprite[MONSTERS_SPRITES_COUNT];
        monSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.mon1), 2, 1);
        monSprites[1] = new Sprite(resourcesManager.getImage(R.drawable.mon2), 5, 1);
        monSprites[2] = new Sprite(resourcesManager.getImage(R.drawable.mon3), 1, 1);
        monSprites[3] = new Sprite(resourcesManager.getImage(R.drawable.mon4), 1, 1);
        monSprites[4] = new Sprite(resourcesManager.getImage(R.drawable.mon5), 3, 1);

        dieSprites = new Sprite[DIE_SPRITES_COUNT];
        dieSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.die), 3, 1);

        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
        topbarPanel = new Sprite(resourcesManager.getImage(R.drawable.topbar_panel), 3, 1);
        topbarIcons = new Sprite(resourcesManager.getImage(R.drawable.topbar_icons), 1, 1);
        // PauseMenu uses pauseButtons as button backgrounds, and also uses the width and height of
        // pauseIcons as its tap area.
        pauseButtons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
        pauseIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_icons), 8, 1);
    }

}
