/*
 * Opens the main menu through GameDriver and taps its buttons at camera coordinates: (600, 140)
 * for the leaderboard, (600, 210) for achievements and (600, 70) for settings. The games buttons
 * are expected to sign in on a first tap and to open the games screen for a result only once
 * signed in. The settings test then plays a game and goes back to the menu to see that the changed
 * switches took effect.
 */
package com.zenvivex.waterpolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;

import com.zenvivex.waterpolo.scene.MainMenuScene;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The leaderboard, achievements and settings, from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void leaderboardSignsInFirstThenOpensTheLeaderboard() {
        GameDriver game = new GameDriver().toMenu();
        game.addGoogleAccount("Ana");
        game.tap(600, 140);
        assertTrue(game.resources().gh.isSignedIn());
        // The first tap only signs in, so no activity may have been started yet.
        assertNull(shadowOf(game.activity).getNextStartedActivity());

        game.tap(600, 140);
        ShadowActivity.IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", started.intent.getAction());
        assertEquals("leaderboard_best_score",
                started.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        assertEquals(5001, started.requestCode);
    }

    @Test
    public void achievementsWithoutAGoogleAccountStaySignedOut() {
        GameDriver game = new GameDriver().toMenu();
        game.tap(600, 210);
        assertFalse(game.resources().gh.isSignedIn());
        // Without a Google account the tap leaves the player signed out and opens nothing.
        assertNull(shadowOf(game.activity).getNextStartedActivityForResult());

        game.addGoogleAccount("Ana");
        game.tap(600, 210);
        // Once the account is added, the first tap signs in and the second opens the achievements.
        game.tap(600, 210);
        ShadowActivity.IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started.intent.getAction());
        assertEquals(159, started.requestCode);
    }

    @Test
    public void settingsSwitchesReachTheNextScenes() {
        GameDriver game = new GameDriver().toMenu();
        game.tap(600, 70);
        Intent settings = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(PreferencesActivity.class.getName(), settings.getComponent().getClassName());

        // Building the settings screen from the intent the menu sent ties the changed switches to
        // the screen the player would see.
        PreferencesActivity screen = Robolectric.buildActivity(PreferencesActivity.class, settings).setup().get();
        ((CheckBoxPreference) screen.findPreference("sound")).setChecked(false);
        ((CheckBoxPreference) screen.findPreference("onscreencontrols")).setChecked(false);

        // The switches are read when the game scene is built, which happens only after they were
        // changed.
        game.toGame("Partizan");
        assertFalse(game.resources().gameSound.isPlaying());
        // In single player the HUD's fourth child holds the buttons, and the test expects these x
        // positions once on-screen controls are off.
        Scene buttons = (Scene) game.resources().camera.getHUD().getChildByIndex(3);
        assertEquals(75, buttons.getChildByIndex(0).getX(), 0);
        assertEquals(625, buttons.getChildByIndex(1).getX(), 0);
        assertEquals(725, buttons.getChildByIndex(2).getX(), 0);

        game.pressBack();
        assertTrue(game.scene() instanceof MainMenuScene);
        // Back from the game builds a new menu, which also honours the sound switch.
        assertFalse(game.resources().menuSound.isPlaying());
    }
}
