package com.pelmefen.foxandraccoon.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.foxandraccoon.scenes.game.Game;

/**
 * A fixed array with null gaps. Slots freed by removal are reused by addItem.
 */
public class MonstersList {

    public static final int KIND_SIMPLE_1 = 0;
    public static final int KIND_FISH = 1;
    public static final int KIND_NEEDLE_GROUND = 2;
    public static final int KIND_NEEDLE_DROP_DOWN = 3;
    public static final int KIND_RACCOON = 4;

    // Monsters list
    private IMonster monstersList[];

    // The game object
    private Game game;

    /**
     * Constructor: Creates list with monsters of given quantity
     * @param g: game object
     * @param len int: Count of monsters
     */
    public MonstersList(Game g, int len) {
        game = g;
        // len is only the starting capacity, because addItem can grow the array.
        monstersList = new IMonster[len];
    }

    /**
     * Adds new monster of given type to the list
     * @param monsterType: Kind of monster
     * @param x: Initial x position of the monster
     * @param y: Inital y position of the monster
     */
    public void addItem(int monsterType, int x, int y) {
        IMonster m = null;
        // Unknown kinds create nothing and are ignored.
        switch (monsterType) {
        case KIND_SIMPLE_1:
            m = new MonsterSimple1(game, x, y);
            break;
        case KIND_FISH:
            m = new MonsterFish(game, x, y);
            break;
        case KIND_NEEDLE_GROUND:
            m = new MonsterNeedleGround(game, x, y);
            break;
        case KIND_NEEDLE_DROP_DOWN:
            m = new MonsterNeedleDropDown(game, x, y);
            break;
        case KIND_RACCOON:
            m = new MonsterRaccoon(game, x, y);
            break;
        }
        if (m != null) {
            boolean added = false;
            for (int i = 0; i < monstersList.length; i++) {
                if (monstersList[i] == null) {
                    monstersList[i] = m;
                    added = true;
                    break;
                }
            }
            // With no free slot, the array grows by one and the new monster goes last. A full list
            // of 5 becomes 6.
            if (!added) {
                IMonster[] tmp = new IMonster[monstersList.length + 1];
                for (int i = 0; i < monstersList.length; i++) {
                    tmp[i] = monstersList[i];
                }
                tmp[tmp.length - 1] = m;
                monstersList = tmp;
            }
        }
    }

    /**
     * Updates data for all monsters.
     */
    public void update() {
        for (int i = 0; i < monstersList.length; i++) {
            IMonster m = monstersList[i];
            if (m != null) {
                // If monster wants to be removed
                if (m.allowRemove()) {
                    // Removal happens on the update pass after allowRemove turns true. A monster
                    // that dies during its update is still drawn until then.
                    monstersList[i] = null;
                }
                else {
                    m.update();
                }
            }
        }
    }

    /**
     * Rendering all monsters on screen
     * @param c: Canvas context
     */
    public void redraw(Canvas c, int layer) {
        // Called once per layer. Only monsters whose layer id matches are drawn, so layer 0 and
        // layer 1 can be drawn at different depths.
        for (IMonster m : monstersList) {
            if ( (m != null) && (m.getLayerId() == layer)) {
                m.redraw(c);
            }
        }
    }
}
