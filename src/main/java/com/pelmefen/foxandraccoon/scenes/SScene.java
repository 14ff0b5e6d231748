/*
 * Base scene that holds the shared managers and runs a black circle transition. On creation the
 * circle starts at GAME_WIDTH radius and shrinks each update, revealing the scene. close switches
 * to the hide state, so the circle grows toward 0.7*GAME_WIDTH. Once it gets close enough,
 * ScenesManager switches to the stored scene code. The transition advances only while update and
 * redraw are called.
 */
package com.pelmefen.foxandraccoon.scenes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.pelmefen.foxandraccoon.ScenesManager;
import com.pelmefen.foxandraccoon.misc.ResourcesManager;
import com.pelmefen.foxandraccoon.misc.SettingsManager;
import com.pelmefen.foxandraccoon.misc.SoundsManager;

import static com.pelmefen.foxandraccoon.GameManager.GAME_WIDTH;

public class SScene implements IScene {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_HIDE_ANIMATION = 1;

    public ScenesManager scenesManager;
    public ResourcesManager resourcesManager;
    public SettingsManager settingsManager;
    public SoundsManager soundsManager;

    protected int state;

    private float hideRadius;
    private int nextSceneCode;

    public SScene(ScenesManager sm) {
        scenesManager = sm;
        soundsManager = scenesManager.soundsManager;
        resourcesManager = scenesManager.resourcesManager;
        settingsManager = scenesManager.settingsManager;

        state = STATE_NORMAL;
        hideRadius = GAME_WIDTH;
    }

    @Override
    public boolean isAnimated() {
        // Animated while hiding, or while the opening circle is still wider than 30% of the game
        // width.
        return state == STATE_HIDE_ANIMATION || hideRadius > GAME_WIDTH * 0.3;
    }

    @Override
    public void close(int newSceneCode, boolean playClickSound) {
        if (playClickSound)
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
        nextSceneCode = newSceneCode;
        startHideScene();
    }

    private void startHideScene() {
        state = STATE_HIDE_ANIMATION;
    }

    @Override
    public void update() {
        double radius = state == STATE_HIDE_ANIMATION ? 0.7*GAME_WIDTH : 0;
        // Each update closes 20% of the gap to the target. Opening from width W gives W, 0.8W,
        // 0.64W and so on, dropping below 0.3W after six updates, since 0.8^6 is about 0.26.
        hideRadius += 0.2*(radius - hideRadius);

        // Easing never reaches the target exactly, so hiding ends once the radius is within 5
        // units of it.
        if (state == STATE_HIDE_ANIMATION && hideRadius > radius - 5)
            scenesManager.setScene(nextSceneCode);
    }

    @Override
    public void redraw(Canvas canvas) {
        // Drawing is skipped once the opening circle has shrunk to zero.
        if (hideRadius > 0) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            canvas.drawCircle(0.5f*GAME_WIDTH, 75, hideRadius, paint);
        }
    }

    @Override
    public boolean backPressed() {
        // Returns false by default, so a subclass must override this to take part in back-key
        // handling.
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void touch(MotionEvent event) {}
}
