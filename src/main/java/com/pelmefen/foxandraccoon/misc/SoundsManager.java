/*
 * Controls game audio, with short effects through a SoundPool and background music through a
 * MusicPlayer. One volume value drives both, and "enabled" just means the volume is above zero.
 * playMusic remembers the requested resource so that the same track is not restarted. unloadAll
 * releases both players, after which neither can be used.
 */
package com.pelmefen.foxandraccoon.misc;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundsManager {

    protected final float MUSIC_VOLUME = 1f;

    private Activity activity;
    private SoundPool soundPool;
    private MusicPlayer musicPlayer;

    private int currentMusicId;
    private float volume = 1f;

    public SoundsManager(Activity activity, boolean soundsEnabled) {
        this.activity = activity;
        musicPlayer = new MusicPlayer(activity.getApplicationContext());
        currentMusicId = 0;

        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Up to three effects can play at once, all on the music stream, so the hardware volume
        // keys set by the line above also govern them.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

        setEnabled(soundsEnabled);
    }

    public void setEnabled(boolean enabled) {
        // Music volume changes immediately, while effects pick up the new volume only on their
        // next playSound call.
        setVolume(enabled ? 1f : 0f);
    }

    public boolean getEnabled() {
        return volume > 0;
    }

    public void pause() {
        musicPlayer.pause();
    }

    public void resume() {
        musicPlayer.resume();
    }

    public int loadSound(int resId) {
        return soundPool.load(activity, resId, 1);
    }

    public void playSound(int soundId) {
        soundPool.play(soundId, volume, volume, 0, 0, 1f);
    }

    public int playRandomSound(int[] soundIds) {
        // Math.random is in [0,1), so the index always falls in 0..length-1; for example, length 3
        // and 0.99 give index 2. An empty array throws.
        int soundId = soundIds[(int)(soundIds.length * Math.random())];
        playSound(soundId);
        return soundId;
    }

    public void unloadSound(int soundId) {
        soundPool.unload(soundId);
    }

    public void setVolume(float volume) {
        musicPlayer.setVolume(MUSIC_VOLUME * volume);
        this.volume = volume;
    }

    public void playMusic(int resId) {
        // A repeated id is ignored. Since currentMusicId starts at 0, an early playMusic(0) does
        // nothing, and later any id of 0 or less stops music without starting a track.
        if (resId == currentMusicId)
            return;
        currentMusicId = resId;
        stopMusic();
        if (resId > 0)
            musicPlayer.play(resId);
    }

    public void stopMusic() {
        musicPlayer.stop();
    }

    public void unloadAll() {
        soundPool.release();
        musicPlayer.release();
    }
}
