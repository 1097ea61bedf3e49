package com.zenvivex.waterpolo.base;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.games.GamesClient;

/**
 * Wraps the games client for the scenes: sign-in happens only when the user asks for it, and
 * achievements and scores reach the client only while the player is signed in.
 */
public class GameHelper {

    public GamesClient mGamesClient;

    public GameHelper(Activity activity) {
        this.mGamesClient = new GamesClient(activity);
    }

    public boolean isSignedIn() {
        // Signed in simply means the client is connected; there is no separate flag.
        return mGamesClient.isConnected();
    }

    public GamesClient getGamesClient() {
        return mGamesClient;
    }

    /** Asks the games client to sign in; it stays signed out when the device has no Google account. */
    public void beginUserInitiatedSignIn(Activity activity) {
        // connect() is the only step; whether sign-in succeeds shows later through isSignedIn().
        mGamesClient.connect();
    }

    /** Unlocks the achievement when signed in; otherwise does nothing. */
    public void unlockAchievement(String id, Context context) {
        if (isSignedIn()) {
            mGamesClient.unlockAchievement(id);
        }
    }

    /** Submits the score to the leaderboard when signed in; otherwise does nothing. */
    public void submitScore(int score, String leaderboardId, Context context) {
        if (isSignedIn()) {
            // The leaderboard id comes first here, and the score second.
            mGamesClient.submitScore(leaderboardId, score);
        }
    }
}
