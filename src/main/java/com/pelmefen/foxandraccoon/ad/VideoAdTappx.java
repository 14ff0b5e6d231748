/*
 * Wraps a Tappx interstitial behind the IVideoAd interface that VideoAdManager drives.
 * preloadVideoAd requests an ad, and the listener callbacks then set the loaded and opened flags
 * and report each event through makeText. showVideo displays the ad on the UI thread, but only if
 * the SDK says it is ready. Dismissing the ad grants the reward and then closes it, both through
 * the manager.
 */
package com.pelmefen.foxandraccoon.ad;

import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;

public class VideoAdTappx implements TappxInterstitialListener, IVideoAd {

    private static final String TAPPX_ID = "YOUR_TAPPX_APP_KEY";

    private VideoAdManager videoAdManager;

    private TappxInterstitial tappxInterstitial;

    private boolean loaded;
    private boolean opened;

    public VideoAdTappx(VideoAdManager videoAdManager) {
        this.videoAdManager = videoAdManager;


        tappxInterstitial = new TappxInterstitial(videoAdManager.gameActivity, TAPPX_ID);
        tappxInterstitial.setListener(this);
        // Auto-show is off, so a finished load only sets loaded and the ad appears only when
        // showVideo is called.
        tappxInterstitial.setAutoShowWhenReady(false);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void preloadVideoAd() {
        // Clears the flag before the request so isVideoLoaded reports false until
        // onInterstitialLoaded fires again.
        loaded = false;
        tappxInterstitial.loadAd();
    }

    @Override
    public boolean isVideoLoaded() {
        return loaded;
    }

    @Override
    public boolean isVideoOpened() {
        return opened;
    }

    @Override
    public void showVideo() {
        videoAdManager.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the SDK's own readiness rather than loaded, so a call made before loading
                // finishes does nothing.
                if (tappxInterstitial.isReady()) {
                    tappxInterstitial.show();
                }
            }
        });
    }

    @Override
    public void onInterstitialLoaded(TappxInterstitial tappxInterstitial) {
        loaded = true;
        videoAdManager.makeText("Tappx: onInterstitialLoaded");
    }

    @Override
    public void onInterstitialLoadFailed(TappxInterstitial tappxInterstitial, TappxAdError tappxAdError) {
        // loaded stays false after a failure, and nothing here retries the request.
        videoAdManager.makeText("Tappx: onInterstitialLoadFailed");
    }

    @Override
    public void onInterstitialShown(TappxInterstitial tappxInterstitial) {
        opened = true;
        videoAdManager.makeText("Tappx: onInterstitialShown");
    }

    @Override
    public void onInterstitialClicked(TappxInterstitial tappxInterstitial) {
        videoAdManager.makeText("Tappx: onInterstitialClicked");
    }

    @Override
    public void onInterstitialDismissed(TappxInterstitial tappxInterstitial) {
        videoAdManager.makeText("Tappx: onInterstitialDismissed");
        opened = false;
        // The reward is granted before the close notice on each dismissal.
        videoAdManager.onRewarded();
        videoAdManager.onClosed();
    }

    public void destroy() {
        if  (tappxInterstitial != null) {
            tappxInterstitial.destroy();
        }
    }
}
