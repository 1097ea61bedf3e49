// Stand-in for the AdMob interstitial (an ad service cannot be rebuilt here): a plain stand-in, written from
// the game's callers; loading marks it loaded, showing shows nothing but is counted and spends the ad.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class InterstitialAd {

    private static final AtomicInteger showCount = new AtomicInteger();

    private volatile boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Counts the showing; a shown interstitial is spent, so it is no longer loaded. */
    public void show() {
        // Displays nothing; AdMob shows the loaded ad full screen.
        if (loaded) {
            loaded = false;
            showCount.incrementAndGet();
        }
    }

    /** For tests: how many interstitials have been shown in this process. */
    public static int getShowCount() {
        return showCount.get();
    }
}
