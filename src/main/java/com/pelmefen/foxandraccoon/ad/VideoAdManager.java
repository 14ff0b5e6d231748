/*
 * Wraps the Tappx interstitial and keeps a countdown that decides when ads may be offered. Callers
 * lower the counter with decBannerCounter, and showBannerAllowed turns true once it reaches zero.
 * onRewarded, which VideoAdTappx calls when an ad is dismissed, sets the counter back to
 * BANNER_INTERVAL. The constructor preloads the first ad, and onClosed requests the next one.
 */
package com.pelmefen.foxandraccoon.ad;

import android.app.Activity;
import android.widget.Toast;

/**
 * Allows an ad once BANNER_INTERVAL level-end scenes have been left without one.
 */
public class VideoAdManager {

    private static final int BANNER_INTERVAL = 3;

    public Activity gameActivity;

    private VideoAdTappx videoAd;
    /**
     * Example: starting from 3, three decBannerCounter calls reach 0 and ads are allowed; further
     * calls go negative, which still allows them.
     */
    private int bannerCounter = BANNER_INTERVAL;

    public VideoAdManager(Activity gameActivity) {
        this.gameActivity = gameActivity;
        videoAd = new VideoAdTappx(this);
        videoAd.preloadVideoAd();
    }

    public boolean showBannerAllowed() {
        return bannerCounter <= 0;
    }

    public void decBannerCounter() {
        bannerCounter--;
    }

    public boolean isVideoLoaded() {
        return videoAd.isVideoLoaded();
    }

    public void showVideo() {
        videoAd.showVideo();
    }

    public void onRewarded() {
        bannerCounter = BANNER_INTERVAL;
    }

    public void onClosed() {
        videoAd.preloadVideoAd();
    }

    public void makeText(final String text) {
        // Posted to the UI thread so that callers on any thread can show the Toast.
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(gameActivity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void pause() {
        videoAd.pause();
    }

    public void resume() {
        videoAd.resume();
    }

    public void destroy() {
        videoAd.destroy();
    }
}
