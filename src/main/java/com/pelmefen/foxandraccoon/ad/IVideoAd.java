package com.pelmefen.foxandraccoon.ad;

/**
 * A video ad network behind VideoAdManager.
 */
public interface IVideoAd {

    void pause();
    void resume();
    void preloadVideoAd();
    boolean isVideoLoaded();
    boolean isVideoOpened();
    void showVideo();
}
