package com.zenvivex.waterpolo;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.physics.box2d.Body;
import com.zenvivex.waterpolo.extras.LevelCompleteWindow;
import com.zenvivex.waterpolo.manager.ResourcesManager;
import com.zenvivex.waterpolo.manager.SceneManager;
import com.zenvivex.waterpolo.object.Player;
import com.zenvivex.waterpolo.scene.GameScene;
import com.zenvivex.waterpolo.scene.MainMenuScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game as a player would: starts GameActivity, lets the clock run, touches its view at
 * camera coordinates (800x480, y up), answers dialogs and presses back.
 */
class GameDriver {

    final GameActivity activity;

    GameDriver() {
        // A menu left by an earlier test of this process must not answer this test's client.
        if (SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene) {
            SceneManager.getInstance().getCurrentScene().disposeScene();
        }
        // setup() runs create, start and resume, so the splash scene is already running.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Lets the splash pass; the menu comes 2 seconds after the start. */
    GameDriver toMenu() {
        // The extra 0.5 seconds past the 2-second timer leaves room for the menu to be created.
        advance(2.5);
        return this;
    }

    /** Taps Single player and confirms the club dialog with the given name. */
    GameDriver toGame(String club) {
        // Single player sits at 600,350 in camera coordinates.
        tap(600, 350);
        // The dialog only appears after the main looper has run.
        advance(0.1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(club);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0.1);
        return this;
    }

    /** Puts a Google account on the device, which the games sign-in uses. */
    void addGoogleAccount(String name) {
        // The account type must be com.google for the games sign-in to see it.
        shadowOf(AccountManager.get(activity)).addAccount(new Account(name, "com.google"));
    }

    /** Starts the swim and steers left into the gold star: 5 points. */
    void collectGoldStar() {
        // The first tap starts the swim. Holding 75,75 for 0.45 seconds steers left, and the extra
        // 1.5 seconds lets the star be picked up.
        tap(400, 300);
        touch(TouchEvent.ACTION_DOWN, 75, 75);
        advance(0.45);
        touch(TouchEvent.ACTION_UP, 75, 75);
        advance(1.5);
    }

    /** The texts of the game-over window, or an empty list while it is not shown. */
    List<String> windowTexts() {
        return windowTexts(LevelCompleteWindow.class);
    }

    List<String> windowTexts(Class<? extends IEntity> type) {
        List<String> texts = new ArrayList<String>();
        IEntity window = child(type);
        // A null window gives an empty list and does not throw.
        for (int i = 0; window != null && i < window.getChildCount(); i++) {
            if (window.getChildByIndex(i) instanceof Text) {
                texts.add(((Text) window.getChildByIndex(i)).getText().toString());
            }
        }
        return texts;
    }

    void advance(double seconds) {
        // Rounds to whole milliseconds: 0.45 becomes 450 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    Scene scene() {
        return activity.getEngine().getScene();
    }

    ResourcesManager resources() {
        return ResourcesManager.getInstance();
    }

    void tap(float x, float y) {
        touch(TouchEvent.ACTION_DOWN, x, y);
        touch(TouchEvent.ACTION_UP, x, y);
    }

    void touch(int action, float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Before layout the view can have zero size, so the camera size is used instead and the
        // mapping becomes one to one.
        float width = view.getWidth() > 0 ? view.getWidth() : 800;
        float height = view.getHeight() > 0 ? view.getHeight() : 480;
        long now = SystemClock.uptimeMillis();
        // Camera y points up and screen y points down. Example on an 800x480 view: 600,350 lands
        // at 600,130.
        MotionEvent event = MotionEvent.obtain(now, now, action, x / 800 * width, (1 - y / 480) * height, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void pressBack() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    List<IEntity> children(Object userData) {
        List<IEntity> found = new ArrayList<IEntity>();
        for (int i = 0; i < scene().getChildCount(); i++) {
            // Children with null user data never match.
            if (userData.equals(scene().getChildByIndex(i).getUserData())) {
                found.add(scene().getChildByIndex(i));
            }
        }
        return found;
    }

    <T> T child(Class<T> type) {
        // Returns the first match in child order, or null if there is none.
        for (int i = 0; i < scene().getChildCount(); i++) {
            if (type.isInstance(scene().getChildByIndex(i))) {
                return type.cast(scene().getChildByIndex(i));
            }
        }
        return null;
    }

    Player player() {
        return child(Player.class);
    }

    /** The HUD's score text. */
    String score() {
        // The HUD's child order is fixed: index 0 is the score text and index 3 is the button
        // scene.
        return ((Text) resources().camera.getHUD().getChildByIndex(0)).getText().toString();
    }

    /** The HUD's shoot button. */
    IEntity shootButton() {
        return ((Scene) resources().camera.getHUD().getChildByIndex(3)).getChildByIndex(0);
    }

    /** Starts the swim and swims to the next shooting position, taking each enemy out of the water. */
    void swimToShootingPosition() {
        // The start tap is sent only while the player is not already swimming.
        if (!player().isAnimationRunning()) {
            tap(400, 300);
        }
        // This gives up after 400 steps of 0.25 seconds, that is 100 simulated seconds, even if
        // the shoot button never shows.
        for (int i = 0; i < 400 && !shootButton().isVisible(); i++) {
            advance(0.25);
            for (IEntity enemy : children("enemy")) {
                // Deactivated bodies take no part in the physics step, so enemies cannot stop the
                // player.
                body(enemy).setActive(false);
            }
        }
    }

    /** Takes the keeper out of the way and holds the moving target straight above the player. */
    void clearShot() {
        Body keeper = body(children("keeper").get(0));
        // At x -10 metres the keeper is outside the pool.
        keeper.setTransform(-10, keeper.getPosition().y, 0);
        Body target = body(children("target").get(0));
        // The body position is in metres, at 32 pixels per metre, so a player at x 400 puts the
        // target at 12.5.
        target.setTransform(player().getX() / 32, target.getPosition().y, 0);
        target.setLinearVelocity(0, 0);
    }

    /** The physics body behind one of the game scene's sprites. */
    Body body(IEntity entity) {
        PhysicsWorld world = (PhysicsWorld) field(scene(), GameScene.class, "physicsWorld");
        // This throws if the entity has no physics connector.
        return world.getPhysicsConnectorManager().findPhysicsConnectorByShape(entity).getBody();
    }

    static Object field(Object owner, Class<?> type, String name) {
        try {
            // The field is looked up on the given type, not on owner's runtime class, so private
            // fields of GameScene can be read.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test.
            throw new AssertionError(e);
        }
    }
}
