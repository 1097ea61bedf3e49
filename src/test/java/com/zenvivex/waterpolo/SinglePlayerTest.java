/*
 * Plays single-player games end to end under Robolectric through GameDriver. Each test opens the
 * main menu and starts a GameScene with toGame and a club name. It then feeds taps and touches at
 * screen coordinates and moves time on with advance, whose unit the countdown checks show to be
 * seconds. Results are read from the driver's resources and from scene children fetched with keys
 * such as "keeper". Their Box2D bodies are sometimes moved directly to force a contact or a miss.
 */
package com.zenvivex.waterpolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.MotionEvent;
import android.widget.EditText;

import com.badlogic.gdx.physics.box2d.Body;

import com.zenvivex.waterpolo.extras.LevelCompleteWindow;
import com.zenvivex.waterpolo.object.Player;
import com.zenvivex.waterpolo.scene.GameScene;
import com.zenvivex.waterpolo.scene.MainMenuScene;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Single-player games, play again and back in a game, played through GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {

    @Test
    public void clubDialogStoresTheClubAndOpensTheGame() {
        GameDriver game = new GameDriver().toMenu();
        SharedPreferences prefs = game.resources().sharedpreferences;
        // "Barcelona" goes straight into the preferences, so the dialog's prefilled text can be
        // checked and nrofclubs is not touched by it.
        prefs.edit().putString("club", "Barcelona").commit();

        // 600,350 is where StartTest finds the Single player menu item.
        game.tap(600, 350);
        game.advance(0.1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Play against which club?", shadowOf(dialog).getTitle().toString());
        EditText name = (EditText) shadowOf(dialog).getView();
        assertEquals("Barcelona", name.getText().toString());
        // The negative button cancels: no game starts and the menu stays.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        game.advance(0.1);
        assertTrue(game.scene() instanceof MainMenuScene);

        game.toGame("Olympiacos");
        assertEquals("Olympiacos", prefs.getString("club", ""));
        // Only a name entered through the dialog counts, so the preset Barcelona leaves the count
        // at 1 here.
        assertEquals(1, prefs.getInt("nrofclubs", 0));
        assertTrue(game.scene() instanceof GameScene);
    }

    @Test
    public void clubNamesAreCutAfterFifteenAndOnlyANewNameCounts() {
        GameDriver game = new GameDriver().toMenu();
        SharedPreferences prefs = game.resources().sharedpreferences;
        game.toGame("Jadran Herceg Novi");
        // The 18-character name is stored as its first 15 characters.
        assertEquals("Jadran Herceg N", prefs.getString("club", ""));
        assertEquals(1, prefs.getInt("nrofclubs", 0));

        game.pressBack();
        game.toGame("Jadran Herceg Novi");
        assertEquals(1, prefs.getInt("nrofclubs", 0));
        game.pressBack();
        // This name is exactly 15 characters, so it is kept whole and, being new, takes the count
        // to 2.
        game.toGame("Pro Recco Genoa");
        assertEquals("Pro Recco Genoa", prefs.getString("club", ""));
        assertEquals(2, prefs.getInt("nrofclubs", 0));
    }

    @Test
    public void gameSceneShowsHudStarsMusicAndBanner() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        HUD hud = game.resources().camera.getHUD();
        assertEquals("0", game.score());
        // HUD children by index: 1 is the countdown (read in later tests), 2 the club name in red,
        // 3 a menu of buttons.
        Text club = (Text) hud.getChildByIndex(2);
        assertEquals("Partizan", club.getText().toString());
        assertEquals(Color.RED, club.getColor());
        MenuScene buttons = (MenuScene) hud.getChildByIndex(3);
        // The shoot button at x 700 stays hidden until a shooting position; buttons at x 75 and
        // 175 steer left and right in the next test.
        IEntity shoot = buttons.getChildByIndex(0);
        assertFalse(shoot.isVisible());
        assertEquals(700, shoot.getX(), 0);
        assertEquals(75, buttons.getChildByIndex(1).getX(), 0);
        assertEquals(175, buttons.getChildByIndex(2).getX(), 0);
        assertEquals(1, game.children("star_gold").size());
        assertEquals(1, game.children("star_silver").size());
        assertTrue(game.resources().gameSound.isPlaying());
        assertFalse(game.resources().menuSound.isPlaying());
        assertEquals(View.VISIBLE, game.resources().ads.getVisibility());
    }

    @Test
    public void firstTouchSwimsUpAndArrowsSteer() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        Player player = game.player();
        float startY = player.getY();
        // The first tap anywhere starts the swim; a rising Y means the player moved up.
        game.tap(400, 300);
        game.advance(0.5);
        assertTrue(player.isAnimationRunning());
        assertTrue(player.getY() > startY + 50);

        float x = player.getX();
        // Holding the right arrow (x 175) moves the player more than 30 px in 0.3 s; letting go
        // stops sideways drift to within 1 px.
        game.touch(MotionEvent.ACTION_DOWN, 175, 75);
        game.advance(0.3);
        assertTrue(player.getX() > x + 30);
        game.touch(MotionEvent.ACTION_UP, 175, 75);
        x = player.getX();
        game.advance(0.3);
        assertEquals(x, player.getX(), 1);

        game.touch(MotionEvent.ACTION_DOWN, 75, 75);
        game.advance(0.3);
        assertTrue(player.getX() < x - 30);
        assertTrue(game.resources().camera.getCenterY() > 240);

        // onRestart puts the player back near x 400 and the starting height, within 20 px.
        player.onRestart();
        game.advance(0.05);
        assertEquals(400, player.getX(), 20);
        assertEquals(startY, player.getY(), 20);
    }

    @Test
    public void starsAddTheirPointsOnce() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        IEntity gold = game.children("star_gold").get(0);
        game.tap(400, 300);
        // Swimming left for 0.45 s and then letting go for 1.5 s carries the player through the
        // gold star, worth 5.
        game.touch(MotionEvent.ACTION_DOWN, 75, 75);
        game.advance(0.45);
        game.touch(MotionEvent.ACTION_UP, 75, 75);
        game.advance(1.5);
        assertEquals("5", game.score());
        assertFalse(gold.isVisible());
    }

    @Test
    public void enemiesComeAsTheCameraClimbsAndEndTheGameOnContact() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        game.tap(400, 300);
        // 2.5 s of climbing spawns at least one enemy without a contact yet.
        game.advance(2.5);
        List<IEntity> enemies = game.children("enemy");
        assertFalse(enemies.isEmpty());
        assertNull(game.child(LevelCompleteWindow.class));

        Player player = game.player();
        // Moving the enemy body onto the player body forces a contact without steering.
        game.body(enemies.get(0)).setTransform(player.body.getPosition(), 0);
        game.advance(0.1);
        // LevelCompleteWindow appears as the game-over window, with the animation stopped.
        assertNotNull(game.child(LevelCompleteWindow.class));
        assertFalse(player.isAnimationRunning());
        assertTrue(game.resources().gameoverSound.isPlaying());
    }

    @Test
    public void shotIntoTheGoalScoresFifteenOnceAndResumesTheSwim() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        game.swimToShootingPosition();
        Player player = game.player();
        // The swim stops above y 2130 at the first shooting position, with keeper, target, goal
        // and goal sensor placed.
        assertTrue(player.getY() > 2130);
        assertFalse(player.isAnimationRunning());
        assertEquals(1, game.children("keeper").size());
        assertEquals(1, game.children("target").size());
        assertEquals(1, game.children("goal").size());
        assertEquals(1, game.children("goalsensor").size());
        Text countDown = (Text) game.resources().camera.getHUD().getChildByIndex(1);
        // The countdown starts at 9 on arrival and drops by one each second.
        assertEquals("9", countDown.getText().toString());
        game.advance(1);
        assertEquals("8", countDown.getText().toString());

        int before = Integer.parseInt(game.score());
        game.clearShot();
        // The tap at 700,75 hits the shoot button, HUD button 0.
        game.tap(700, 75);
        game.advance(1);
        // A goal adds 15; keeper and goal sensor go, the shoot button hides and the swim resumes
        // at vertical velocity 6.
        assertEquals(before + 15, Integer.parseInt(game.score()));
        assertTrue(player.isAnimationRunning());
        assertFalse(game.shootButton().isVisible());
        assertTrue(game.children("keeper").isEmpty());
        assertTrue(game.children("goalsensor").isEmpty());
        assertEquals(6, player.body.getLinearVelocity().y, 0.01);
        assertNull(game.child(LevelCompleteWindow.class));
    }

    @Test
    public void nextShootingPositionComesAfterAnotherRoundAndOneGoalMore() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        game.swimToShootingPosition();
        game.clearShot();
        game.tap(700, 75);
        game.advance(1);

        game.swimToShootingPosition();
        float y = game.player().getY();
        // The second stop must fall between 2130 + 2130 + 426 = 4686 and 4686 + 600 = 5286.
        assertTrue("stopped at " + y, y > 2130 + 2130 + 426 && y < 2130 + 2130 + 426 + 600);
    }

    @Test
    public void afterFourGoalsKeeperAndTargetTurnBackFaster() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        for (int goal = 0; goal < 4; goal++) {
            game.swimToShootingPosition();
            game.clearShot();
            game.tap(700, 75);
            game.advance(1);
        }
        game.swimToShootingPosition();
        game.advance(0.5);
        // At the fifth shooting position, after four goals, the target moves left at 8.
        assertEquals(-8, game.body(game.children("target").get(0)).getLinearVelocity().x, 0.01);
        Body keeper = game.body(game.children("keeper").get(0));
        // Dividing by 32 turns pixels into Box2D metres, so the keeper sits 80 px right of x 400;
        // it must then head left at 4.
        keeper.setTransform((400 + 80) / 32f, keeper.getPosition().y, 0);
        game.advance(0.05);
        assertEquals(-4, keeper.getLinearVelocity().x, 0.01);
    }

    @Test
    public void shotOnTheKeeperEndsTheGame() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        game.swimToShootingPosition();
        Body keeper = game.body(game.children("keeper").get(0));
        Body target = game.body(game.children("target").get(0));
        // Placing the stilled keeper on the target makes the shot hit the keeper instead of
        // scoring.
        keeper.setTransform(target.getPosition(), 0);
        keeper.setLinearVelocity(0, 0);
        int before = Integer.parseInt(game.score());
        game.tap(700, 75);
        game.advance(1);
        assertNotNull(game.child(LevelCompleteWindow.class));
        assertEquals(before, Integer.parseInt(game.score()));

        Text countDown = (Text) game.resources().camera.getHUD().getChildByIndex(1);
        String shown = countDown.getText().toString();
        // After game over the countdown stays frozen for 2 s and the tick sound is silent.
        game.advance(2);
        assertEquals(shown, countDown.getText().toString());
        assertFalse(game.resources().tickSound.isPlaying());
    }

    @Test
    public void countDownShootsByItselfAndAMissLeavingTheTopEndsTheGame() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        game.swimToShootingPosition();
        game.clearShot();
        // Moving the goal sensor to x -500 makes the shot miss.
        game.children("goalsensor").get(0).setPosition(-500, 0);
        // From 9 on arrival, 8.5 s is just short of zero and 9.5 s past it, when the shot fires by
        // itself as a laser.
        game.advance(8.5);
        assertTrue(game.children("laser").isEmpty());
        game.advance(1);
        assertEquals(1, game.children("laser").size());
        // The missed shot then leaves the top within 2 s and ends the game.
        game.advance(2);
        assertNotNull(game.child(LevelCompleteWindow.class));
    }

    @Test
    public void playAgainGivesAFreshGameAndBackGivesAFreshMenu() {
        GameDriver game = new GameDriver().toMenu().toGame("Partizan");
        GameScene first = (GameScene) game.scene();
        game.tap(400, 300);
        game.advance(0.5);
        // onDie ends the game directly; 405,130 is where the play-again tap lands on the game-over
        // window.
        game.player().onDie();
        game.tap(405, 130);
        assertTrue(game.scene() instanceof GameScene);
        assertNotSame(first, game.scene());
        assertEquals("0", game.score());

        // Back leaves the game for a fresh menu, swapping game music for menu music.
        game.pressBack();
        assertTrue(game.scene() instanceof MainMenuScene);
        assertTrue(game.resources().menuSound.isPlaying());
        assertFalse(game.resources().gameSound.isPlaying());

        Object gameSound = game.resources().gameSound;
        game.toGame("Partizan");
        // The game sound is the same object when a second game starts, so it is reused rather than
        // reloaded.
        assertSame(gameSound, game.resources().gameSound);
    }
}
