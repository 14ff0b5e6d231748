/*
 * Loads the nine sound effects once, at startup, through SoundsManager.loadSound, and keeps each
 * returned id in a public field. The enabled flag goes to the superclass.
 */
package com.pelmefen.foxandraccoon.misc;

import android.app.Activity;

import com.pelmefen.foxandraccoon.R;

/**
 * The game's sound effects, loaded from res/raw, with the music and volume of SoundsManager.
 */
public class GameSounds extends SoundsManager {

    /**
     * Set once in the constructor; scenes pass these ids to playSound, as MenuSettings does with
     * soundClick.
     */
    public int soundClick, soundLogo, soundEnd, soundLight1, soundLight2, soundJumper, soundCrash, soundJump, soundDie;

    public GameSounds(Activity activity, boolean soundsEnabled) {
        super(activity, soundsEnabled);
        soundClick = loadSound(R.raw.sound_click);
        soundLogo = loadSound(R.raw.sound_logo);
        soundEnd = loadSound(R.raw.sound_end);
        soundLight1 = loadSound(R.raw.sound_light1);
        soundLight2 = loadSound(R.raw.sound_light2);
        soundJumper = loadSound(R.raw.sound_jumper);
        soundCrash = loadSound(R.raw.sound_crash);
        soundJump = loadSound(R.raw.sound_jump);
        soundDie = loadSound(R.raw.sound_die);
    }
}
