/*
 * Owns at most one MediaPlayer at a time: play releases the current one before it creates the
 * next, and stop, which release also uses, frees it. The paused flag records that pause() halted a
 * track that was really playing, so resume() restarts only in that case. volume is remembered, so
 * a track started later gets the last value set.
 */
package com.pelmefen.foxandraccoon.misc;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw track at a time in a loop. A track that Android cannot open plays nothing.
 */
public class MusicPlayer {

    private Context context;
    private MediaPlayer mediaPlayer;
    private boolean paused;
    private float volume = 1f;

    public MusicPlayer(Context context) {
        this.context = context;
    }

    public void play(int resId) {
        // Releasing the old player first means a second play() never leaves the previous track
        // running underneath.
        stop();
        mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        paused = false;
    }

    public void pause() {
        // Only a track that is actually playing counts, so resume() won't start music that was
        // stopped or never began.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public void resume() {
        // paused is set only while mediaPlayer is non-null, and stop() clears both together, so
        // mediaPlayer is present here.
        if (paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null)
            mediaPlayer.setVolume(volume, volume);
    }

    public void release() {
        stop();
    }
}
