/*
 * Drives the running activity to check the ads and sounds. The first part checks when the
 * game-over scene lets a tap show an interstitial ad instead of restarting. The second checks how
 * the sound setting sets the volume of the scene music and the clicks. Music players are captured
 * as the shadow media player creates them, and the private sound pool is reached by reflection.
 */
package com.pelmefen.foxandraccoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.pelmefen.foxandraccoon.ad.VideoAdManager;
import com.pelmefen.foxandraccoon.scenes.game.Game;
import com.pelmefen.foxandraccoon.scenes.introGameOver.IntroGameOver;
import com.pelmefen.foxandraccoon.scenes.introMain.IntroMain;
import com.pelmefen.foxandraccoon.scenes.menuSettings.MenuSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class AdsAndSoundsTest extends GameTestBase {

    @Test
    public void adShowsOnFirstTapOnceAllowedAndTheSceneStays() {
        start();
        // The unlock is saved, so it outlives the new activity that startLevel builds through
        // startMain, and level 1 can be opened from the menu.
        scenes().settingsManager.unlockLevel(0);
        startLevel(1);
        VideoAdManager ads = scenes().videoAdManager;
        // With no input the hero dies on level 1, so each pass reaches game over. The first three
        // centre taps restart the level without an ad.
        for (int i = 0; i < 3; i++) {
            waitFor(IntroGameOver.class);
            assertFalse(ads.showBannerAllowed());
            tap(150, 75);
            waitFor(Game.class);
        }
        IntroGameOver gameOver = waitFor(IntroGameOver.class);
        assertTrue(ads.showBannerAllowed() && ads.isVideoLoaded());
        // On the fourth game over the tap shows the ad instead. Twenty updates later the same
        // scene is still open and the ad's shown callback has put up its toast.
        tap(150, 75);
        tick(20);
        assertSame(gameOver, scene());
        assertTrue(ShadowToast.showedToast("Tappx: onInterstitialShown"));
        // Showing the ad spends the permission, yet a video is reported loaded again, so the next
        // tap restarts the level.
        assertFalse(ads.showBannerAllowed());
        assertTrue(ads.isVideoLoaded());
        tap(150, 75);
        waitFor(Game.class);
    }

    private DataSource music(int resId) {
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + resId);
    }

    @Test
    public void soundsFollowTheSettingAndScenesStartTheirMusic() {
        // The shadow player needs media info for each data source it is given: here 5000 ms long
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(music(R.raw.music_intro), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(music(R.raw.music_game), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        startMain();
        MediaPlayer intro = players.get(players.size() - 1);
        assertEquals(music(R.raw.music_intro), shadowOf(intro).getDataSource());
        assertTrue(intro.isPlaying() && intro.isLooping());
        assertEquals(1f, shadowOf(intro).getLeftVolume(), 0);
        controller.pause();
        assertFalse(intro.isPlaying());
        controller.resume();
        assertTrue(intro.isPlaying());

        tap(285, 15);
        waitFor(MenuSettings.class);
        tap(60, 68);
        assertEquals(0f, shadowOf(intro).getLeftVolume(), 0);
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(scenes().soundsManager, "soundPool"));
        List<ShadowSoundPool.Playback> clicks = pool.getResourcePlaybacks(R.raw.sound_click);
        // The earliest click plays at full volume and the latest, from the toggle, plays at zero.
        assertEquals(1f, clicks.get(0).leftVolume, 0);
        assertEquals(0f, clicks.get(clicks.size() - 1).leftVolume, 0);

        activity.onBackPressed();
        waitFor(IntroMain.class);
        assertTrue(intro.isPlaying());
        // startLevel builds a new activity, and its game music starts muted because the off
        // setting was saved.
        startLevel(0);
        MediaPlayer game = players.get(players.size() - 1);
        assertEquals(music(R.raw.music_game), shadowOf(game).getDataSource());
        assertTrue(game.isPlaying());
        assertEquals(0f, shadowOf(game).getLeftVolume(), 0);
    }
}
