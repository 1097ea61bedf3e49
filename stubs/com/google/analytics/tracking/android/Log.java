// Stand-in for the Google Analytics SDK's debug log (an analytics service cannot be rebuilt here): a plain
// stand-in, written from the game's callers, that hands messages on to android.util.Log.
package com.google.analytics.tracking.android;

public final class Log {

    private static final String TAG = "GAV2";

    private Log() {
    }

    /** Logs at debug level; a null message is logged as "null". */
    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }
}
