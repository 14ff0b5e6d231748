/*
 * Stand-in for the Tappx ad SDK's interstitial, which no registry here serves. No ad is fetched:
 * loadAd reports an ad loaded, and show reports it shown and then dismissed.
 */
package com.tappx.sdk.android;

import android.app.Activity;

public class TappxInterstitial {

    private TappxInterstitialListener listener;
    private boolean autoShowWhenReady;
    private boolean ready;

    public TappxInterstitial(Activity activity, String appKey) {
    }

    public void setListener(TappxInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAutoShowWhenReady(boolean autoShowWhenReady) {
        this.autoShowWhenReady = autoShowWhenReady;
    }

    public void loadAd() {
        ready = true;
        listener.onInterstitialLoaded(this);
        if (autoShowWhenReady)
            show();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onInterstitialShown(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        ready = false;
    }
}
