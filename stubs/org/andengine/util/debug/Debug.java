// Stand-in for AndEngine's Debug logger: a plain stand-in, written from the game's callers; hands errors on to
// android.util.Log under a fixed tag.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {

    private static final String TAG = "AndEngine";

    private Debug() {
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
