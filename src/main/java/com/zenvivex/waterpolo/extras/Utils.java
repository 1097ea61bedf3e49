package com.zenvivex.waterpolo.extras;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shared multiplayer state (the joined room and the local player's name; empty in single player)
 * and small helpers for toasts and screen percentages.
 */
public class Utils {

    /**
     * An empty roomID means no room has been joined; code tells an online game by roomID.length()
     * > 0.
     */
    public static String roomID = "";
    public static String userName = "";

    /**
     * Must be called on the UI thread.
     */
    public static void showToastAlert(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the toast to the UI thread, so the engine's update thread can call this method.
     */
    public static void showToastOnUIThread(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                showToastAlert(activity, message);
            }
        });
    }

    /**
     * The share of amount that number is, in percent.
     */
    public static float getPercentFromValue(float number, float amount) {
        // 200 of 800 gives 25. An amount of 0 gives Infinity or NaN and throws nothing.
        return number / amount * 100;
    }

    public static float getValueFromPercent(float percent, float amount) {
        // This is the inverse of getPercentFromValue: 25 percent of 800 gives 200.
        return percent / 100 * amount;
    }
}
