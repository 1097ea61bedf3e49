// Stand-in for the Google Play games sign-in client (a sign-in service cannot be rebuilt here): a plain
// stand-in, written from the game's callers, that signs in with the device's Google account and keeps
// achievements and scores in memory.
package com.google.android.gms.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesClient {

    public static final String ACTION_VIEW_LEADERBOARD_SCORES = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
    public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    private final Context context;
    private Player currentPlayer;
    private final Set<String> unlockedAchievements = new LinkedHashSet<>();
    private final Map<String, List<Long>> submittedScores = new HashMap<>();

    public GamesClient(Context context) {
        this.context = context;
    }

    /** Signs in with the first Google account on the device; without one, stays disconnected. */
    public void connect() {
        // Signs in at once from the device account; the Play games client connects asynchronously
        // through Google Play services.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts != null && accounts.length > 0) {
            currentPlayer = new Player(accounts[0].name);
        }
    }

    public boolean isConnected() {
        return currentPlayer != null;
    }

    /** The signed-in player, or null when not connected. */
    public Player getCurrentPlayer() {
        return currentPlayer;
    }

    public synchronized void unlockAchievement(String id) {
        // Kept only in memory; the Play games service records it.
        unlockedAchievements.add(id);
    }

    public synchronized void submitScore(String leaderboardId, long score) {
        List<Long> scores = submittedScores.get(leaderboardId);
        if (scores == null) {
            scores = new ArrayList<>();
            submittedScores.put(leaderboardId, scores);
        }
        scores.add(score);
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent(ACTION_VIEW_LEADERBOARD_SCORES).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_VIEW_ACHIEVEMENTS);
    }

    /** For tests: the ids unlocked so far, in unlock order. */
    public synchronized Set<String> getUnlockedAchievements() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(unlockedAchievements));
    }

    /** For tests: the scores submitted to a leaderboard, in order; empty when none. */
    public synchronized List<Long> getSubmittedScores(String leaderboardId) {
        List<Long> scores = submittedScores.get(leaderboardId);
        return scores == null ? Collections.<Long>emptyList() : Collections.unmodifiableList(new ArrayList<>(scores));
    }
}
