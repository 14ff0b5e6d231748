/*
 * Moves and animates the player each update. Gravity and automatic rightward walking set the
 * speeds, which are then checked against tile sets in LevelConfig for walls, floor, ceiling,
 * jumpers, breakable blocks, deadly blocks and the exit. x is the body's horizontal centre and y
 * the bottom of the feet, in world pixels. Game feeds input through pressJump and releaseJump, and
 * monsters call monsterJump. A jump press is buffered for a few updates. Releasing cuts the climb
 * unless jumpTime is -1. After death the hero only counts down to the game-over scene.
 */
package com.pelmefen.foxandraccoon.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.foxandraccoon.misc.AnimatedElement;
import com.pelmefen.foxandraccoon.misc.Common;
import com.pelmefen.foxandraccoon.scenes.ScenesCodes;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.game.die.DiesList;
import com.pelmefen.foxandraccoon.scenes.game.level.LevelConfig;

public class Hero extends AnimatedElement {
    /**
     * Collision half-widths in pixels: walls are probed 6 px from the centre, floor, ceiling and
     * deadly blocks 5 px.
     */
    public static final int WIDTH_WALL_COLLI = 6, WIDTH_COLLI = 5, WIDTH_MONSTER_COLLI = 3;
    public static final int HALF_WIDTH = 12, HEIGHT = 27, HEIGHT_COLLI = 23;
    /**
     * Gravity added to ySpeed every update.
     */
    public static final float SPEED_DOWN = 0.4f;
    public static final float FRICTION_DEFAULT = 0.3f, FRICTION_JUMP = 0.5f;
    /**
     * Walking speed rises 0.5 per update to a cap of 2.8, so from rest it takes 6 updates: 0.5,
     * 1.0 … 2.5, 2.8.
     */
    private static final float WALK_SPEED = 2.8f, WALK_SPEED_INC = 0.5f;
    public static final float JUMP_SPEED = 6.4f, JUMPER_JUMP_SPEED = 8.5f, MONSTER_JUMP_SPEED = 5, MONSTER_MAX_JUMP_SPEED = 6.8f;
    /**
     * Landing sets inGroundTime to 5 and it counts down each update, so isInGround stays true for
     * a few updates after leaving a ledge and a jump is still allowed.
     */
    private static final int IN_GROUND_TIME = 5;
    public static final int JUMP_PRESS_TIME = 5;
    /**
     * A jump starts with jumpTime 999, so a held jump keeps rising until release sets it to 0.
     * Then 1.2 is added to an upward ySpeed each update on top of gravity. A value of -1 marks a
     * jump release cannot cut.
     */
    public static final int MAX_JUMP_TIME = 999, MIN_JUMP_TIME = 0;

    /**
     * Updates between death and the game-over scene.
     */
    private static final int DIE_TIME = 24;

    private static final int STATE_IDLE = 0, STATE_STOP = 1, STATE_WALK = 2, STATE_JUMP = 3;

    private LevelConfig levelConfig;
    private Game game;
    private SceneResources sceneResources;

    public float x, y;
    public int xStart, yStart;

    public float xSpeed, ySpeed;

    public int state;
    public boolean die;
    private int dieTime;

    public int inGroundTime;
    private int jumpTime, jumpPressTime;
    /**
     * Copy of ySpeed taken at the end of each update.
     */
    public float checkYSpeed;
    private boolean jumpPressed;

    /**
     * Eases 0.2 per update toward tailAngleTarget (0, 1 or 2); its integer part picks the row of
     * the tail sprite.
     */
    private float tailAngle;
    private int tailAngleTarget;
    private AnimatedElement tailAnimation;

    public Hero(Game _game, int _x, int _y) {
        game = _game;
        levelConfig = game.levelConfig;
        sceneResources = game.sceneResources;

        tailAnimation = new AnimatedElement();
        tailAnimation.totalFrames = 3;
        tailAnimation.frameSpeed = 0.2f;
        tailAngleTarget = 1;
        tailAngle = 1;

        x = _x;
        y = _y;

        // The value -1 matches no state, so the first update always sets a state, frame count and
        // first frame.
        state = -1;

        xSpeed = 0;
        ySpeed = 0;
        die = false;

        xStart = _x;
        yStart = _y;
    }

    public void update() {
        if (die) {
            dieTime--;
            if (dieTime <= 0) {
                game.close(ScenesCodes.SCENE_INTRO_GAME_OVER, false);
            }
            return;
        }

        tailAnimation.updateFramesRound();

        if (inGroundTime > 0) {
            inGroundTime--;
        }

        // A buffered press tries to jump on each of its remaining updates, so a tap just before
        // landing still jumps.
        if (jumpPressTime > 0) {
            jumpPressTime--;
            checkJump();
        }

        boolean lastMoveRight = false;
        //движение
        if (game.runActive) {
            xSpeed = Math.min(xSpeed + WALK_SPEED_INC, WALK_SPEED);
            lastMoveRight = true;
        }

        // Falling speed is capped below one tile height, so each step moves less than a tile and
        // the floor crossing test cannot skip a row.
        ySpeed = Math.min(ySpeed + SPEED_DOWN, levelConfig.tileHeight - 2);

        //упал в вертуху
        if (game.allowProcess() && y + ySpeed > (levelConfig.levelHeight + 1) * levelConfig.tileHeight) {
            kill(false);
        }

        if (xSpeed < 0) {
            // Moving left, the left edge is probed at foot and head height. On a hit the hero is
            // pushed flush to the wall tile's right side; with 16 px tiles and a probe at 35, x
            // becomes 3*16 + 6 = 54.
            if ((Common.findArrayValue(levelConfig.fullColliBlocks,
                    levelConfig.getLevelMapCell(
                            (int) (x + xSpeed - WIDTH_WALL_COLLI),
                            (int) (y - 1)))
                    != -1) ||
                    (Common.findArrayValue(levelConfig.fullColliBlocks,
                            levelConfig.getLevelMapCell(
                                    (int) (x + xSpeed - WIDTH_WALL_COLLI),
                                    (int) (y - Hero.HEIGHT_COLLI)))
                            != -1)
            ) {
                x = ((int) ((x + xSpeed - WIDTH_WALL_COLLI) / levelConfig.tileWidth + 1) * levelConfig.tileWidth) + WIDTH_WALL_COLLI;
                xSpeed = 0;
            }
        }

        if (xSpeed > 0) {
            // Moving right snaps the right edge to the wall's left side (probe at 70 gives 4*16 -
            // 6 = 58). It also clears lastMoveRight so friction applies this update.
            if ((Common.findArrayValue(levelConfig.fullColliBlocks,
                    levelConfig.getLevelMapCell(
                            (int) (x + xSpeed + WIDTH_WALL_COLLI),
                            (int) (y - 1)))
                    != -1) ||
                    (Common.findArrayValue(levelConfig.fullColliBlocks,
                            levelConfig.getLevelMapCell(
                                    (int) (x + xSpeed + WIDTH_WALL_COLLI),
                                    (int) (y - Hero.HEIGHT_COLLI)))
                            != -1)
            ) {
                x = (((int) ((x + xSpeed + WIDTH_WALL_COLLI) / levelConfig.tileWidth)) * levelConfig.tileWidth) - WIDTH_WALL_COLLI;
                xSpeed = 0;
                lastMoveRight = false;
            }
        }

        //стукнулись в прыгучку
        if (!die && (ySpeed > SPEED_DOWN)) {
            int jumperY = (int) (y + ySpeed - (levelConfig.tileHeight * 0.8));
            if (Common.findArrayValue(levelConfig.jumperBlocks,
                    levelConfig.getLevelMapCell((int) x, jumperY)) != -1) {
                levelConfig.setLevelMapCell((int) x, jumperY, levelConfig.getLevelMapCell((int) x, jumperY) + 1);
                game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJumper);
                game.tilesAnimation.setFrame(2);
                y -= 5;
                ySpeed = -JUMPER_JUMP_SPEED;
                inGroundTime = 0;
                jumpTime = -1;
            }
        }

        // The floor is tested only while falling and only when the feet cross into a new tile row.
        // The hero then lands on the row's top edge; for example, y 30 with ySpeed 3 on 16 px
        // tiles snaps y to 32.
        if (!die && (ySpeed >= 0) && (((int) ((y - 2) / levelConfig.tileHeight)) != ((int) ((y + ySpeed + 1) / levelConfig.tileHeight)))) {
            //есть столкновение со снизу
            if ((Common.findArrayValue(levelConfig.colliBlocks,
                    levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y + ySpeed + 1)))
                    != -1) ||
                    (Common.findArrayValue(levelConfig.colliBlocks,
                            levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y + ySpeed + 1)))
                            != -1)) {
                y = ((int) ((y + ySpeed + 1) / levelConfig.tileHeight)) * levelConfig.tileHeight;
                ySpeed = 0;
                inGroundTime = IN_GROUND_TIME;
            }
        }

        // Moving up, the head is probed at both edges. A crash block above the centre gets its map
        // value incremented with a sound. The head is then placed just under the tile; a probe at
        // 20 gives 2*16 + 23 = 55.
        if (!die && (ySpeed < 0)) {
            if (
                    (Common.findArrayValue(levelConfig.fullColliBlocks,
                            levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y + ySpeed - HEIGHT_COLLI)))
                            != -1) ||
                            (Common.findArrayValue(levelConfig.fullColliBlocks,
                                    levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y + ySpeed - HEIGHT_COLLI)))
                                    != -1)) {
                //стукнулись головой в двухуровневый блок
                if (Common.findArrayValue(levelConfig.crashBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed - HEIGHT_COLLI))) != -1) {
                    levelConfig.levelMap[(int) ((y + ySpeed - HEIGHT_COLLI) / levelConfig.tileHeight)][(int) (x / levelConfig.tileWidth)]++;
                    game.tilesAnimation.setFrame(2);
                    game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundCrash);
                }
                y = ((int) ((y + ySpeed - HEIGHT_COLLI) / levelConfig.tileHeight + 1) * levelConfig.tileHeight) + HEIGHT_COLLI;
                ySpeed = 0;
            }
        }

        // Deadly blocks are probed 10 px above the feet at both collision edges.
        if (game.allowProcess() && (
                (Common.findArrayValue(levelConfig.dieBlocks, levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y - 10))) != -1)
                        || (Common.findArrayValue(levelConfig.dieBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y - 10))) != -1))
        ) {
            kill(true);
        }

        // Finishes the level when checkLevelMapColumn reports exitBlock for the hero's x, starting
        // the 20-update countdown.
        if (game.allowProcess() && (game.levelCompletedTime == 0) && levelConfig.checkLevelMapColumn((int) x, levelConfig.exitBlock)) {
            game.levelCompleted(Game.COMPLETED_TIME_SIMPLE);
        }

        //короч, типа на земле
        if (!lastMoveRight) {
            if (!isInGround()) {
                xSpeed *= 0.5f;
            } else {
                xSpeed *= 0.3f;
            }
        }

        x += xSpeed;

        // Counts a held jump down; once jumpTime hits 0 after release, the rise is braked.
        if (jumpTime > 0) {
            jumpTime--;
        } else if (jumpTime == 0) {
            if (ySpeed < 0) {
                ySpeed += 1.2f;
            }
        }

        y += ySpeed;

        //данимный хаос хвоста
        if (tailAngle < tailAngleTarget) {
            tailAngle = tailAngle + 0.2f;
            if (tailAngle > tailAngleTarget) {
                tailAngle = tailAngleTarget;
            }
        } else if (tailAngle > tailAngleTarget) {
            tailAngle = tailAngle - 0.2f;
            if (tailAngle < tailAngleTarget) {
                tailAngle = tailAngleTarget;
            }
        }

        //не двигаемся и на месте
        if (!lastMoveRight && (Math.abs(xSpeed) < 1) && isInGround()) {
            if (state != STATE_IDLE) {
                state = STATE_IDLE;
                totalFrames = 3;
                tailAngleTarget = 1;
                setFrame(0);
            }
            updateFramesRound();
        } else {
            if (!isInGround()) {
                if (ySpeed < 0) {
                    state = STATE_JUMP;
                    tailAngleTarget = 2;
                    setFrame(1);
                } else {
                    if (state != STATE_STOP) {
                        state = STATE_STOP;
                        tailAngleTarget = 0;
                        setFrame(0);
                    }
                }
            } else {
                if (state != STATE_WALK) {
                    state = STATE_WALK;
                    totalFrames = 4;
                    tailAngleTarget = 1;
                    setFrame(0);
                }
                updateFramesLoop();
            }
        }

        checkYSpeed = ySpeed;
    }

    public void pressJump() {
        // Marks the button held, which monsterJump reads, and buffers the jump for JUMP_PRESS_TIME
        // updates.
        jumpPressed = true;
        jumpPressTime = JUMP_PRESS_TIME;
    }

    //отпустили прыжок
    public void releaseJump() {
        // Drops any buffered press and cuts a jump in progress, but leaves -1 alone so jumper and
        // short monster bounces keep full height.
        jumpPressed = false;
        jumpPressTime = 0;
        if (jumpTime != -1) {
            jumpTime = 0;
        }
    }

    /**
     * Jumps only while grounded, clearing the buffer and ground time so one press gives one jump.
     */
    private void checkJump() {
        if (isInGround()) {
            game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJump);
            ySpeed = -JUMP_SPEED;
            inGroundTime = 0;
            jumpPressTime = 0;
            jumpTime = MAX_JUMP_TIME;
        }
    }

    public void monsterJump() {
        // Bouncing off a monster with the button held gives a higher jump that release can still
        // cut; without it, a lower bounce that can't be cut.
        if (jumpPressed) {
            ySpeed = -MONSTER_MAX_JUMP_SPEED;
            jumpTime = MAX_JUMP_TIME;
        } else {
            ySpeed = -MONSTER_JUMP_SPEED;
            jumpTime = -1;
        }
        inGroundTime = 0;
    }

    public boolean isInGround() {
        // Grounded means landed within the last few updates and not moving up.
        return (inGroundTime > 0) && (ySpeed >= 0);
    }

    public void kill(boolean createDie) {
        // Starts the 24-update death countdown and adds to the saved death count. With createDie,
        // the death effect is placed 10 px above the feet.
        die = true;
        dieTime = DIE_TIME;
        game.settingsManager.incDeathsCount();
        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundDie);
        if (createDie) {
            game.attachDie(DiesList.KIND_HERO, (int) x, (int) (y - 10));
        }
    }

    private int getFrame() {
        // Walk frames 1..3 map to sprite frames 3..5, and frame 0 is shared with idle; so walk
        // shows 0, 3, 4, 5 and idle uses 0..2.
        if (state == STATE_WALK) {
            if (currentFrame > 0) {
                return currentFrame + 2;
            }
        }
        return currentFrame;
    }

    public void redraw(Canvas canvas) {
        if (!die) {
            // The tail sits left of the body. Its sprite frame is its row (integer tailAngle times
            // 3 frames) plus the tail frame; for example, tailAngle 2 gives frames 6..8.
            sceneResources.heroTailSprite.draw(canvas,
                    (int) (x - game.levelX - 2 - sceneResources.heroTailSprite.width),
                    (int) (y - game.levelY - 9 - sceneResources.heroTailSprite.height / 2),
                    tailAnimation.totalFrames * (int) (tailAngle) + tailAnimation.currentFrame);
            // The body sprite's top-left is HALF_WIDTH left of the centre and HEIGHT above the
            // feet, shifted by the camera.
            sceneResources.heroSprite.draw(canvas, (int) (x - game.levelX - HALF_WIDTH), (int) (y - game.levelY - HEIGHT), getFrame());
        }
    }
}
