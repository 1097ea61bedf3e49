// Stand-in for the Chartboost ad SDK (an ad service cannot be rebuilt here): a plain stand-in, written from
// the game's callers, with no network; caching marks a location cached, showing shows nothing and spends it.
package com.chartboost.sdk;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Chartboost {

    private static final Set<String> cachedInterstitials = ConcurrentHashMap.newKeySet();

    private Chartboost() {
    }

    public static void cacheInterstitial(String location) {
        cachedInterstitials.add(location);
    }

    public static void cacheRewardedVideo(String location) {
    }

    /** True when an interstitial was cached at this location and not yet shown. */
    public static boolean hasInterstitial(String location) {
        return cachedInterstitials.contains(location);
    }

    /**
     * Shows nothing, unlike Chartboost, which displays the cached ad.
     */
    public static void showInterstitial(String location) {
        cachedInterstitials.remove(location);
    }
}
