/*
 * Checks online play by setting the game's own WarpClient against further clients, each a
 * SecondPlayer, that create rooms, enter them and send chat messages. The game's room and player
 * name are read from static fields of Utils, which stay set across tests, so the @After method
 * leaves the room and disconnects every client. Tests move the clock with GameDriver.advance so
 * client events reach the game before each check.
 */
package com.zenvivex.waterpolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.GamesClient;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.zenvivex.waterpolo.extras.MultiplayerLevelCompleteWindow;
import com.zenvivex.waterpolo.extras.Utils;
import com.zenvivex.waterpolo.scene.GameScene;
import com.zenvivex.waterpolo.scene.MainMenuScene;

import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Online matching, racing and the result, against a second client of the same zone. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

    private final List<SecondPlayer> others = new ArrayList<SecondPlayer>();
    private GameDriver game;

    @After
    public void leaveTheZone() throws Exception {
        // Presses back only from a game scene with a room joined, so the game leaves that room
        // itself.
        if (game.scene() instanceof GameScene && Utils.roomID.length() > 0) {
            game.pressBack();
        }
        WarpClient.getInstance().disconnect();
        for (SecondPlayer other : others) {
            other.client.disconnect();
        }
        // Lets the main looper run what the disconnects queued before the next test starts.
        game.advance(0.1);
    }

    private SecondPlayer other(String name) {
        SecondPlayer other = new SecondPlayer(name);
        others.add(other);
        game.advance(0.1);
        return other;
    }

    private GameDriver signedInMenu(String name) {
        game = new GameDriver().toMenu();
        game.addGoogleAccount(name);
        // Signing in at (600, 140) makes the account name the player's online name, as the first
        // test checks.
        game.tap(600, 140);
        return game;
    }

    private void tapMultiplayer() {
        // (600, 280) is the menu's multiplayer button.
        game.tap(600, 280);
        game.advance(0.1);
    }

    private Text waitingText() {
        // During an online game the HUD's fourth child is the waiting text, whereas in single
        // player it is the buttons scene.
        return (Text) game.resources().camera.getHUD().getChildByIndex(3);
    }

    private String opponent() {
        // Reads the opponent's name from the game scene's private againstText field by reflection.
        return ((Text) GameDriver.field(game.scene(), GameScene.class, "againstText")).getText().toString();
    }

    @Test
    public void withNoWaitingRoomTheGameCreatesOneAndWaitsForTheOpponent() {
        signedInMenu("Ana");
        tapMultiplayer();
        assertEquals("Ana", Utils.userName);
        assertTrue(game.scene() instanceof GameScene);
        assertFalse(Utils.roomID.isEmpty());
        assertEquals("Waiting for an opponent...", waitingText().getText().toString());
        // The player must not swim before an opponent is there.
        assertFalse(game.player().isAnimationRunning());
        // Starting an online game counts it in the nrofonline preference.
        assertEquals(1, game.resources().sharedpreferences.getInt("nrofonline", 0));

        SecondPlayer bob = other("Bob");
        bob.enter(Utils.roomID);
        game.advance(0.5);
        assertTrue(ShadowToast.showedToast("Bob joined the game!"));
        assertEquals("Bob", opponent());
        assertFalse(waitingText().isVisible());
        assertTrue(game.player().isAnimationRunning());
    }

    @Test
    public void aRoomWithOneWaitingPlayerIsJoinedAsAGuest() {
        game = new GameDriver().toMenu();
        SecondPlayer full = other("Cleo");
        // A room whose two seats are filled by Cleo and Dora must be passed over.
        full.client.createRoom("full", "Cleo", 2, null);
        game.advance(0.1);
        full.enter(full.createdRoom());
        other("Dora").enter(full.createdRoom());
        SecondPlayer bob = other("Bob");
        bob.client.createRoom("waiting", "Bob", 2, null);
        game.advance(0.1);
        bob.enter(bob.createdRoom());
        game.advance(0.1);

        tapMultiplayer();
        // Without a sign-in the game picks a guest name, which is checked only against this
        // pattern.
        assertTrue(Utils.userName, Utils.userName.matches("Guest\\d+1"));
        assertTrue(ShadowToast.showedToast("Joining room of Bob"));
        assertEquals(bob.createdRoom(), Utils.roomID);
        assertTrue(ShadowToast.showedToast("Bob joined the game!"));
        assertEquals("Bob", opponent());
        assertTrue(game.player().isAnimationRunning());
        // Bob's client sees the guest's name join his room.
        assertEquals(Utils.userName, bob.last("onUserJoinedRoom"));
    }

    @Test
    public void aTakenNameFailsToConnectAndAFailedJoinReturnsToTheMenu() throws Exception {
        signedInMenu("Ana");
        SecondPlayer impostor = other("Ana");
        tapMultiplayer();
        assertEquals("Connection failed, try again..", ShadowToast.getTextOfLatestToast());
        assertTrue(game.scene() instanceof MainMenuScene);
        // Frees the name Ana so the second attempt can connect.
        impostor.client.disconnect();

        final SecondPlayer bob = other("Bob");
        bob.client.createRoom("waiting", "Bob", 2, null);
        game.advance(0.1);
        bob.enter(bob.createdRoom());
        final SecondPlayer cleo = other("Cleo");
        // Added to the game's own client, so it runs when that client connects.
        WarpClient.getInstance().addConnectionRequestListener(new ConnectionRequestListener() {
            public void onConnectDone(ConnectEvent event) {
                // Cleo takes the last seat after the game has asked for a room, before it joins.
                cleo.enter(bob.createdRoom());
            }

            public void onDisconnectDone(ConnectEvent event) {
            }

            public void onInitUDPDone(byte result) {
            }
        });
        tapMultiplayer();
        game.advance(0.5);
        assertTrue(ShadowToast.showedToast("Joining room of Bob"));
        // The failed join must bring the player back to the menu.
        assertTrue(game.scene() instanceof MainMenuScene);
    }

    @Test
    public void theLoserSendsItsScoreAndSeesYouLost() {
        signedInMenu("Ana");
        tapMultiplayer();
        SecondPlayer bob = other("Bob");
        bob.enter(Utils.roomID);
        game.advance(0.5);
        game.player().onDie();
        game.advance(0.1);
        // The loser sends a chat message naming itself and its score, here Ana with 0 points.
        assertEquals("{\"Died\":\"Ana|0\"}", ((ChatEvent) bob.last("onChatReceived")).getMessage());
        assertTrue(game.windowTexts(MultiplayerLevelCompleteWindow.class).contains("You Lost"));
        assertEquals("Ana", bob.last("onUserLeftRoom"));

        // In the online window, (405, 130) leads back to the menu, whereas in the single-player
        // window it starts the next game.
        game.tap(405, 130);
        assertTrue(game.scene() instanceof MainMenuScene);
    }

    @Test
    public void theWinnerLeavesAndSeesYouWonWithTheOpponentsScore() {
        signedInMenu("Ana");
        tapMultiplayer();
        String room = Utils.roomID;
        SecondPlayer bob = other("Bob");
        bob.enter(room);
        game.advance(0.5);
        game.collectGoldStar();

        WarpClient ownClient = getInstance();
        // A death message sent by the game's own client, naming Ana, must not end its game.
        ownClient.sendChat("{\"Died\":\"Ana|3\"}");
        game.advance(0.1);
        assertNull(game.child(MultiplayerLevelCompleteWindow.class));

        bob.client.sendChat("{\"Died\":\"Bob|12\"}");
        game.advance(0.1);
        assertTrue(ShadowToast.showedToast("Bob lost the ball!"));
        List<String> texts = game.windowTexts(MultiplayerLevelCompleteWindow.class);
        // The window shows the opponent with the score carried in its message, 12.
        assertTrue(texts.toString(), texts.contains("You Won") && texts.contains("Bob (12)"));
        assertEquals("Ana", bob.last("onUserLeftRoom"));
        // The winner's 5 points from the gold star are stored as the best and submitted to the
        // leaderboard.
        assertEquals(5, game.resources().sharedpreferences.getInt("bestscored", 0));
        GamesClient games = game.resources().gh.mGamesClient;
        assertEquals(List.of(5L), games.getSubmittedScores("leaderboard_best_score"));
    }

    @Test
    public void onlineGamesAreCountedAndEachNewMenuMatchesOnce() {
        signedInMenu("Ana");
        GamesClient games = game.resources().gh.mGamesClient;
        int[] before = {0, 4, 5};
        int[] unlocked = {1, 1, 2};
        // With 0, 4 and 5 games stored, the count reaches 1, 5 and 6 and the unlocked total is 1,
        // 1 and 2, so the five-game tier unlocks only above 5.
        for (int i = 0; i < before.length; i++) {
            game.resources().sharedpreferences.edit().putInt("nrofonline", before[i]).commit();
            tapMultiplayer();
            assertTrue(game.scene() instanceof GameScene);
            assertEquals(before[i] + 1, game.resources().sharedpreferences.getInt("nrofonline", 0));
            assertEquals("after " + before[i], unlocked[i], games.getUnlockedAchievements().size());
            // Back leaves the room and returns to a menu, which must match again on the next tap.
            game.pressBack();
            game.advance(0.1);
            assertTrue(game.scene() instanceof MainMenuScene);
        }
        assertTrue(games.getUnlockedAchievements().contains("achievement_5_online_games"));
    }

    private static WarpClient getInstance() {
        // Turns any exception from WarpClient.getInstance into an assertion failure, so the
        // calling test needs no throws clause.
        try {
            return WarpClient.getInstance();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
