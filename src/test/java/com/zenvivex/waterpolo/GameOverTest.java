/*
 * Plays single-player games through GameDriver up to a game over, forced by calling onDie on the
 * player. It then checks the window's texts, the best score kept in the shared preferences, what
 * reaches the games client, the share intent and how often an interstitial shows. Achievement
 * tiers are checked by calling handleAchievements on a window built directly. Every check reads
 * the ResourcesManager singleton, so each test first sets the preferences it relies on.
 */
package com.zenvivex.waterpolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.GamesClient;
import com.zenvivex.waterpolo.extras.LevelCompleteWindow;
import com.zenvivex.waterpolo.manager.ResourcesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The game-over window and its share button, best score, leaderboard, achievements and ads. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private GameDriver signedInGame() {
        GameDriver game = new GameDriver().toMenu();
        game.addGoogleAccount("Ana");
        // The account must be on the device before the sign-in tap at (600, 140), or the games
        // client stays signed out.
        game.tap(600, 140);
        assertTrue(game.resources().gh.isSignedIn());
        return game.toGame("Partizan");
    }

    private GamesClient games() {
        // Tests read submitted scores and unlocked achievements back from this client.
        return ResourcesManager.getInstance().gh.mGamesClient;
    }

    @Test
    public void windowShowsTheGameSavesANewBestAndSubmitsIt() {
        GameDriver game = signedInGame();
        game.collectGoldStar();
        game.player().onDie();
        List<String> texts = game.windowTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Game Over", "Score", "Best", "Goals", "Against",
                "0", "Partizan")));
        // The gold star gives 5 points and no best was stored, so 5 appears twice: as the score
        // and as the new best.
        assertEquals(2, Collections.frequency(texts, "5"));
        assertEquals(5, game.resources().sharedpreferences.getInt("bestscored", 0));
        assertEquals(List.of(5L), games().getSubmittedScores("leaderboard_best_score"));
        assertTrue(game.resources().gameoverSound.isPlaying());
    }

    @Test
    public void aBestNotBeatenStaysAndIsWhatTheLeaderboardGets() {
        GameDriver game = signedInGame();
        game.resources().sharedpreferences.edit().putInt("bestscored", 100).commit();
        game.collectGoldStar();
        game.player().onDie();
        // A stored best of 100 beats the game's 5, so the window shows 100 and the leaderboard
        // gets 100 rather than 5.
        assertTrue(game.windowTexts().contains("100"));
        assertEquals(100, game.resources().sharedpreferences.getInt("bestscored", 0));
        assertEquals(List.of(100L), games().getSubmittedScores("leaderboard_best_score"));
        // The 100-point achievement follows the game's score of 5, not the stored best.
        assertFalse(games().getUnlockedAchievements().contains("achievement_100_points"));
        assertTrue(games().getUnlockedAchievements().contains("achievement_starter"));
    }

    @Test
    public void signedOutNothingReachesTheGamesClient() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        game.collectGoldStar();
        // A club count of 30 is above the highest club tier, so club achievements would be due if
        // the player were signed in.
        game.resources().sharedpreferences.edit().putInt("nrofclubs", 30).commit();
        game.player().onDie();
        assertEquals(5, game.resources().sharedpreferences.getInt("bestscored", 0));
        assertTrue(games().getSubmittedScores("leaderboard_best_score").isEmpty());
        assertTrue(games().getUnlockedAchievements().isEmpty());
    }

    @Test
    public void shareSendsTheGameAsTextAndUnlocksFriends() {
        GameDriver game = signedInGame();
        game.collectGoldStar();
        game.player().onDie();
        game.tap(405, 200);
        Intent share = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("I achieved 5 points and Scored 0 times against Partizan"));
        assertTrue(games().getUnlockedAchievements().contains("achievement_friends"));
    }

    private interface Reach {
        void reach(LevelCompleteWindow window, Context context, int value);
    }

    /** Reaches each value in turn and checks how many achievements are unlocked by then. */
    private void assertTiers(int[] values, int[] unlocked, String highest, Reach reach) {
        // The window is built directly so handleAchievements can be called repeatedly with chosen
        // values, without ending a game.
        GameDriver game = signedInGame();
        ResourcesManager rm = game.resources();
        LevelCompleteWindow window = new LevelCompleteWindow(rm.vbom, rm, rm.camera, game.activity);
        for (int i = 0; i < values.length; i++) {
            reach.reach(window, game.activity, values[i]);
            // The count is the total unlocked so far, so it rises only when a value passes a new
            // tier.
            assertEquals("at " + values[i], unlocked[i], games().getUnlockedAchievements().size());
        }
        assertTrue(games().getUnlockedAchievements().contains(highest));
    }

    @Test
    public void scoreAchievementsUnlockAboveEachTier() {
        // Each tier unlocks only above its threshold: 10 unlocks nothing, 11 the first, 100 still
        // one, 101 the second, and so on up to 2001 for the sixth.
        assertTiers(new int[] {10, 11, 100, 101, 300, 301, 500, 501, 1000, 1001, 2000, 2001},
                new int[] {0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6}, "achievement_2000_points",
                (window, context, score) -> window.handleAchievements(score, context, 0));
    }

    @Test
    public void goalAchievementsUnlockAboveEachTier() {
        // Goal tiers sit at 0, 3, 5, 10, 15 and 20 goals: 1 goal unlocks the first, 4 the second
        // and 21 the sixth.
        assertTiers(new int[] {0, 1, 3, 4, 5, 6, 10, 11, 15, 16, 20, 21},
                new int[] {0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6}, "achievement_20_goals",
                (window, context, goals) -> window.handleAchievements(0, context, goals));
    }

    @Test
    public void clubAchievementsUnlockAboveEachTier() {
        assertTiers(new int[] {5, 6, 10, 11, 15, 16}, new int[] {0, 1, 1, 2, 2, 3}, "achievement_15_clubs",
                (window, context, clubs) -> {
                    // handleAchievements takes the club count from the shared preferences, so each
                    // value is stored before the call.
                    ResourcesManager.getInstance().sharedpreferences.edit().putInt("nrofclubs", clubs).commit();
                    window.handleAchievements(0, context, 0);
                });
    }

    @Test
    public void interstitialShowsOnEveryThirdGameOverUnlessHeldBackFiveDays() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        SharedPreferences prefs = game.resources().sharedpreferences;
        SharedPreferences activityPrefs = game.activity.getPreferences(Context.MODE_PRIVATE);
        // The show count is read from the InterstitialAd class and carries over from earlier
        // tests, so every check compares against this starting value.
        int shown = InterstitialAd.getShowCount();

        prefs.edit().putInt("ads", 2).commit();
        gameOverThenPlayAgain(game);
        assertEquals(shown, InterstitialAd.getShowCount());
        assertEquals(3, prefs.getInt("ads", 0));

        gameOverThenPlayAgain(game);
        assertEquals(shown + 1, InterstitialAd.getShowCount());
        // At 3 the ad shows and the counter starts again at 1, after 2 had only moved it to 3.
        assertEquals(1, prefs.getInt("ads", 0));

        // The hold-back time lives in the activity's own preferences, not in the shared ones the
        // counter uses. Four days ago is still within five days, so no ad shows, yet the counter
        // is still reset to 1.
        activityPrefs.edit().putLong("adsdisabled2", System.currentTimeMillis() - 4 * DAY).commit();
        prefs.edit().putInt("ads", 3).commit();
        gameOverThenPlayAgain(game);
        assertEquals(shown + 1, InterstitialAd.getShowCount());
        assertEquals(1, prefs.getInt("ads", 0));

        activityPrefs.edit().putLong("adsdisabled2", System.currentTimeMillis() - 6 * DAY).commit();
        prefs.edit().putInt("ads", 3).commit();
        gameOverThenPlayAgain(game);
        assertEquals(shown + 2, InterstitialAd.getShowCount());
    }

    private static void gameOverThenPlayAgain(GameDriver game) {
        game.player().onDie();
        // (405, 130) is the window's play-again button, which starts the next game for the
        // following round.
        game.tap(405, 130);
    }
}
