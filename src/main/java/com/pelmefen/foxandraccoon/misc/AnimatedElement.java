package com.pelmefen.foxandraccoon.misc;

/**
 * A frame counter that moves frameSpeed frames per update. currentFrame is the whole part of the
 * position.
 */
public class AnimatedElement {

    public int currentFrame;
    public int totalFrames = 1;
    public float frameSpeed = 0.1f;

    private float position;
    private boolean roundBack;

    public void setFrame(int frame) {
        position = frame;
        currentFrame = frame;
    }

    private void move(float delta) {
        position += delta;
        currentFrame = (int) Math.floor(position);
    }

    public void updateFramesLoop() {
        move(frameSpeed);
        if (currentFrame >= totalFrames)
            setFrame(0);
    }

    /**
     * Goes up to the last frame, then back down to frame 0, and so on.
     */
    public void updateFramesRound() {
        move(roundBack ? -frameSpeed : frameSpeed);
        if (currentFrame >= totalFrames - 1) {
            setFrame(totalFrames - 1);
            roundBack = true;
        } else if (position <= 0) {
            setFrame(0);
            roundBack = false;
        }
    }

    /**
     * Returns false, without moving, once stopOnLast holds it on the last frame. Without
     * stopOnLast it counts on past totalFrames.
     */
    public boolean updateFramesInc(boolean stopOnLast) {
        if (stopOnLast && currentFrame >= totalFrames - 1)
            return false;
        move(frameSpeed);
        return true;
    }

    /**
     * Returns false, without moving, once stopOnFirst holds it on frame 0.
     */
    public boolean updateFramesDec(boolean stopOnFirst) {
        if (stopOnFirst && position <= 0)
            return false;
        move(-frameSpeed);
        if (stopOnFirst && position < 0)
            setFrame(0);
        return true;
    }
}
