/*
 * Runs the scene for a single-player or two-player round: the player moves up the screen while a
 * one-second timer spawns stars and chasing enemies ahead of the camera, and after set distances
 * the run stops at a goal with a keeper and a moving target, where the player must shoot before a
 * ten-second countdown ends. Touches are hit-tested against HUD buttons. A Box2D contact listener
 * and per-sprite update overrides detect deaths, pickups and goals. Shared flags such as
 * firstTouch, bShootingPosition, oneShot and gameOverDisplayed decide which of these paths may
 * act. When Utils.roomID is set, the scene joins a WarpClient room, starts once an opponent joins,
 * and sends JSON chat messages so that the first player to lose the ball ends the round for both.
 */
package com.zenvivex.waterpolo.scene;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.analytics.tracking.android.Log;
import com.zenvivex.waterpolo.R;
import com.zenvivex.waterpolo.base.BaseScene;
import com.zenvivex.waterpolo.extras.LevelCompleteWindow;
import com.zenvivex.waterpolo.extras.MultiplayerLevelCompleteWindow;
import com.zenvivex.waterpolo.extras.Utils;
import com.zenvivex.waterpolo.manager.SceneManager;
import com.zenvivex.waterpolo.object.AnimatedLaser;
import com.zenvivex.waterpolo.object.Player;
import com.zenvivex.waterpolo.object.User;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyData;
import com.shephertz.app42.gaming.multiplayer.client.events.MoveEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.UpdateEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.VerticalAutoParallaxBackground;
import org.andengine.entity.scene.background.VerticalParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.math.MathUtils;
import org.json.JSONObject;

public class GameScene extends BaseScene implements IOnSceneTouchListener,
		RoomRequestListener, NotifyListener {
	/**
	 * Used as the menu ID for all three HUD buttons; presses are told apart by position in
	 * onSceneTouchEvent, not by this ID.
	 */
	private static final int MENU_SHOOT = 888;
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	private Player player;
	private IMenuItem shootButton;
	private IMenuItem leftButton;
	private IMenuItem rightButton;

	private int score = 0;
	private double multiplier = 0;
	private Text scoreText;
	private Text multiplierText;
	private Text multiplayerText;
	private Text againstText;
	/**
	 * Once true, touches are routed to the end-of-round window's buttons, and the spawn timer and
	 * the countdown both stop.
	 */
	private boolean gameOverDisplayed = false;
	private LevelCompleteWindow levelCompleteWindow;
	private MultiplayerLevelCompleteWindow multiplayerlevelCompleteWindow;

	/**
	 * Stays false until the first single-player touch or the opponent's arrival in addMorePlayer;
	 * until then no level objects are spawned.
	 */
	private boolean firstTouch = false;

	private HUD gameHUD;
	private PhysicsWorld physicsWorld;

	private String[] starTypes = { "star_gold", "star_silver", "star_bronze" };

	/**
	 * Camera centre Y at the last spawn; a new batch is added only after the camera has climbed
	 * more than addRate pixels beyond it.
	 */
	private float lastAddedY = 0;
	private float addRate = 400;
	/**
	 * Distance between goal stops, added to prevStopAfter each time a stop begins; addLevelObjects
	 * also adds 426 px for each goal scored.
	 */
	private float stopAfter = 2130;
	private float prevStopAfter = 0;

	/**
	 * True while the player is parked in front of the goal; it blocks the arrow buttons and
	 * spawning, and enables shooting and the countdown.
	 */
	private boolean bShootingPosition = false;
	private int goalScored = 0;
	/**
	 * Seconds left to shoot; it is reset to 10 after each goal.
	 */
	private int countDown = 10;

	private HashMap<String, Object> properties;
	/**
	 * Set by CreateTarget in the same addLevelObjects pass that turns bShootingPosition on; Shoot
	 * aims at its current position.
	 */
	private Body targetBody;

	private WarpClient theClient;

	// MultiPlayer
	private HashMap<String, User> userMap = new HashMap<String, User>();
	private HashMap<String, Sprite> objectMap = new HashMap<String, Sprite>();
	private String opponentName = "", opponentScore = "";
	/**
	 * oneShot allows only one ball in flight; stopShot halts that ball once it touches anything;
	 * oneGoal keeps the goal bookkeeping to once per shot.
	 */
	private boolean oneShot = false;
	private boolean stopShot = false;
	private boolean oneGoal = false;

	/**
	 * Player Y at the last scoring, used by addToScore's distance rule.
	 */
	private float previousPlayerY = 0;

	// ---------------------------------------------
	// METHODS FROM SUPERCLASS
	// ---------------------------------------------
	@Override
	public void createScene() {
		// The ad view is an Android view, so its visibility is changed on the UI thread instead of
		// the game thread.
		resourcesManager.menuSound.stop();
		if (resourcesManager.ads != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					resourcesManager.ads.setVisibility(View.VISIBLE);
				}
			});
		}
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
			resourcesManager.gameSound.play();

		// If getInstance throws, theClient stays null and the room join below is skipped.
		try {
			theClient = WarpClient.getInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		userMap = new HashMap<String, User>();
		// An empty room ID means single-player; a non-empty one starts the join, subscribe and
		// room-info chain handled in onJoinRoomDone, onSubscribeRoomDone and
		// onGetLiveRoomInfoDone.
		if (Utils.roomID.length() > 0) {
			if (theClient != null) {
				theClient.addRoomRequestListener(this);
				theClient.addNotificationListener(this);
				theClient.joinRoom(Utils.roomID);
			}
		}

		createBackground(0, 0);
		createHUD();
		createPhysics();
		// Camera bounds are 800 px wide and reach 4000 px above the current centre;
		// addLevelObjects extends them again each time it runs, so the camera can keep climbing.
		camera.setBounds(0, 0, 800, camera.getCenterY() + (100 * 40));
		camera.setBoundsEnabled(true);

		CreatePlayer();
		// Two starter stars are placed just above the player's start so that pickups exist before
		// the first spawn.
		CreateStar(player.getX() - 100, player.getY() + 200, "star_gold");
		CreateStar(player.getX() + 250, player.getY() + 150, "star_silver");

		// Every 0.1 s this checks whether the player is within 75 px of the left or right edge and
		// passes which side to Player.Side.
		registerUpdateHandler(new TimerHandler(0.1f, true,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (player.getX() < 75)
							player.Side(false);
						else if (player.getX() > camera.getWidth() - 75)
							player.Side(true);
					}
				}));

		// Spawning example: with lastAddedY at 0 and addRate at 400, the first batch is added once
		// the camera centre passes Y 400, and lastAddedY then moves to that centre.
		registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (!gameOverDisplayed) {
					if (firstTouch && !bShootingPosition) {
						if (bShootingPosition
								|| lastAddedY + addRate < camera.getCenterY()) {
							addLevelObjects();
							lastAddedY = camera.getCenterY();
						}
					}
				}

				// In shooting position each tick plays a tick sound and shows the seconds left in
				// multiplierText; at zero the ball is fired automatically, but Shoot does nothing
				// if a ball is already in flight.
				if (bShootingPosition && !gameOverDisplayed) {
					if (resourcesManager.defaultsharedpreferences.getBoolean(
							"sound", true))
						resourcesManager.tickSound.play();
					countDown--;
					multiplierText.setText(countDown + "");
					if (countDown == 0) {
						Shoot(player.getX(), player.getY());
					}
				}

			}
		}));

		createGameOverText();

		// Both end-of-round windows are built up front because the game-over touch handling reads
		// their button positions.
		this.levelCompleteWindow = new LevelCompleteWindow(this.vbom,
				this.resourcesManager, this.camera, this.activity);
		this.multiplayerlevelCompleteWindow = new MultiplayerLevelCompleteWindow(
				this.vbom, this.resourcesManager, this.camera, this.activity);
		this.setOnSceneTouchListener(this);
	}

	@Override
	public void onBackKeyPressed() {
		// Leaving goes back to the menu first, then the room is left and the client disconnected;
		// any error during that teardown is ignored.
		resourcesManager.gameSound.stop();
		resourcesManager.menuSound.stop();
		SceneManager.getInstance().loadMenuScene(engine);
		this.sortChildren();

		try {
			if (theClient != null) {
				handleLeave(Utils.userName);
				theClient.leaveRoom(Utils.roomID);
				theClient.unsubscribeRoom(Utils.roomID);
				theClient.removeRoomRequestListener(this);
				theClient.removeNotificationListener(this);
				theClient.disconnect();
			}
		} catch (Exception ex) {
			// Unable to Remove
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// Detaches the HUD and the chase target and recentres the camera, so the next scene does
		// not start scrolled up or following the player.
		camera.setHUD(null);
		camera.setChaseEntity(null);
		camera.setCenter(400, 240);
	}

	// ---------------------------------------------
	// TOUCHEVENT
	// ---------------------------------------------
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Converts the scene-space touch Y into HUD-space Y. Example: camera centre 1000 and touch
		// Y 900 give belowCameraCentre 100 and newY 140, which can then be compared with HUD
		// button positions.
		float pValueX = pSceneTouchEvent.getX();
		float pValueY = pSceneTouchEvent.getY();
		float pCameraY = camera.getCenterY();
		float belowCameraCentre = pCameraY - pValueY;
		float halfScreenHeight = 240;
		float newY = halfScreenHeight - belowCameraCentre;
		// Half-width of every hit box, so each button accepts touches in a 120 by 120 px square
		// around its position.
		int maxSpace = 60;
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			if (gameOverDisplayed) {
				// Hit-tests the single-player window's buttons first; any exception thrown in this
				// try moves control to the catch below, which repeats the same tests against the
				// multiplayer window.
				try {
					// END CHALLENGE

					if (pValueX < (this.levelCompleteWindow.againButton.getX() + this.levelCompleteWindow.againButton
							.getWidth() / 2)
							&& pValueX > (this.levelCompleteWindow.againButton
									.getX() - this.levelCompleteWindow.againButton
									.getWidth() / 2)
							&& newY < this.levelCompleteWindow.againButton.getY()
									+ maxSpace
							&& newY > this.levelCompleteWindow.againButton
									.getY() - maxSpace) {
						// "Again" restarts the scene in single-player but returns to the menu in a
						// room, because a new online round needs a new room.
						if (Utils.roomID.length() <= 0) {
							this.resourcesManager.gameoverSound.stop();
							SceneManager.getInstance().recreateGameScene(engine);
						} else {
							SceneManager.getInstance().loadMenuScene(engine);
						}
					} else if (pValueX < this.levelCompleteWindow.shareButton.getX()
							+ this.levelCompleteWindow.shareButton.getWidth()
							/ 2
							&& pValueX >this.levelCompleteWindow.shareButton.getX()
									- this.levelCompleteWindow.shareButton
											.getWidth() / 2
							&& newY < this.levelCompleteWindow.shareButton.getY()
									+ maxSpace
							&& newY > this.levelCompleteWindow.shareButton
									.getY() - maxSpace) {

						// The share text includes the score, the goals and the opponent name;
						// single-player uses the stored club preference as the opponent.
						final String shareBody;
						if (Utils.roomID.length() > 0) {
							shareBody = "I achieved "
									+ score
									+ " points and Scored "
									+ goalScored
									+ " times against "
									+ opponentName
									+ " with the Water Polo Multiplayer Game! > https://play.google.com/store/apps/details?id=com.zenvivex.waterpolo";
						} else {
							shareBody = "I achieved "
									+ score
									+ " points and Scored "
									+ goalScored
									+ " times against "
									+ resourcesManager.sharedpreferences
											.getString("club", "")
									+ " with the Water Polo Game! > https://play.google.com/store/apps/details?id=com.zenvivex.waterpolo";
						}
						// Opens the system share sheet with plain text, then unlocks the sharing
						// achievement through resourcesManager.gh.
						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent
								.putExtra(android.content.Intent.EXTRA_SUBJECT,
										activity.getString(R.string.app_name));
						sharingIntent.putExtra(
								android.content.Intent.EXTRA_TEXT, shareBody);
						activity.startActivity(sharingIntent);
						resourcesManager.gh.unlockAchievement(
								activity.getString(R.string.achievement_friends),
								activity);
					}

				} catch (Exception ex) {
					// END CHALLENGE

					if (pValueX < this.multiplayerlevelCompleteWindow.againButton
							.getX()
							+ this.multiplayerlevelCompleteWindow.againButton
									.getWidth() / 2
							&& pValueX > this.multiplayerlevelCompleteWindow.againButton
									.getX()
									- this.multiplayerlevelCompleteWindow.againButton
											.getWidth() / 2
							&& newY < this.multiplayerlevelCompleteWindow.againButton
									.getY()
									+ maxSpace
							&& newY > this.multiplayerlevelCompleteWindow.againButton
									.getY() - maxSpace) {
						// Reached only from the catch above; the same Again and Share logic is
						// applied to the multiplayer window, and its share text has no store link.
						if (Utils.roomID.length() <= 0) {
							this.resourcesManager.gameoverSound.stop();
							SceneManager.getInstance().recreateGameScene(engine);
						} else {
							SceneManager.getInstance().loadMenuScene(engine);
						}
					} else if (pValueX < this.multiplayerlevelCompleteWindow.shareButton
							.getX()
							+ this.multiplayerlevelCompleteWindow.shareButton
									.getWidth()
							/ 2
							&& pValueX > this.multiplayerlevelCompleteWindow.shareButton
									.getX()
									- this.multiplayerlevelCompleteWindow.shareButton
											.getWidth() / 2
							&& newY < this.multiplayerlevelCompleteWindow.shareButton
									.getY()
									+ maxSpace
							&& newY > this.multiplayerlevelCompleteWindow.shareButton
									.getY() - maxSpace) {

						final String shareBody;
						if (Utils.roomID.length() > 0)
							shareBody = "I achieved " + score
									+ " points and Scored " + goalScored
									+ " times against " + opponentName
									+ " with the Water Polo Multiplayer Game!";
						else
							shareBody = "I achieved "
									+ score
									+ " points and Scored "
									+ goalScored
									+ " times against "
									+ resourcesManager.sharedpreferences
											.getString("club", "")
									+ " with the Water Polo Game!";

						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent
								.putExtra(android.content.Intent.EXTRA_SUBJECT,
										activity.getString(R.string.app_name));
						sharingIntent.putExtra(
								android.content.Intent.EXTRA_TEXT, shareBody);
						activity.startActivity(sharingIntent);
						resourcesManager.gh.unlockAchievement(
								activity.getString(R.string.achievement_friends),
								activity);
					}
				}
			} else {
				// In single-player the first touch only starts the run and the scrolling
				// background; in a room, addMorePlayer sets firstTouch, so every touch goes
				// straight to the buttons.
				if (!firstTouch && Utils.roomID.length() <= 0) {
					player.setRunning(true);
					createBackground(-10, -7);
					firstTouch = true;
				} else {
					// The shoot button is hit-tested first and works only in shooting position;
					// the arrow buttons below work only outside it.
					if (pValueX < shootButton.getX() + maxSpace
							&& pValueX > shootButton.getX() - maxSpace
							&& newY < shootButton.getY() + maxSpace
							&& newY > shootButton.getY() - maxSpace) {
						if (bShootingPosition) {
							Shoot(player.getX(), player.getY());
						}
					} else if (pValueX < rightButton.getX() + maxSpace
							&& pValueX > rightButton.getX() - maxSpace
							&& newY < rightButton.getY() + maxSpace
							&& newY > rightButton.getY() - maxSpace) {
						if (!bShootingPosition) {
							// Within 75 px of the right edge, pressing right makes the same
							// move(false, true) call used on release instead of move(true, false).
							if (player.getX() > camera.getWidth() - 75) {
								player.move(false, true);
							} else {
								player.move(true, false);
							}
						}
					} else if (pValueX < leftButton.getX() + maxSpace
							&& pValueX > leftButton.getX() - maxSpace
							&& newY < leftButton.getY() + maxSpace
							&& newY > leftButton.getY() - maxSpace) {
						if (!bShootingPosition) {
							if (player.getX() < 75) {
								player.move(false, true);
							} else {
								player.move(false, false);
							}
						}
					}
				}
			}
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			// Lifting a finger over either arrow button calls move(false, true), the same call
			// made by an arrow pressed at its edge.
			if (pValueX < rightButton.getX() + maxSpace
					&& pValueX > rightButton.getX() - maxSpace
					&& newY < rightButton.getY() + maxSpace
					&& newY > rightButton.getY() - maxSpace) {
				player.move(false, true);
			} else if (pValueX < leftButton.getX() + maxSpace
					&& pValueX > leftButton.getX() - maxSpace
					&& newY < leftButton.getY() + maxSpace
					&& newY > leftButton.getY() - maxSpace) {
				player.move(false, true);
			}
		}
		// The scene reports every touch as handled.
		return true;
	}

	// ---------------------------------------------
	// METHODS
	// ---------------------------------------------

	private void Shoot(float Px, float Py) {
		// Fires at most one ball at a time; oneShot is cleared again only by a goal.
		if (!oneShot) {
			player.ball.setVisible(false);
			stopShot = false;
			oneGoal = false;
			// The target body's position is in Box2D metres and is multiplied by 32 to give the
			// pixel end point of the ball's path.
			AnimatedLaser laser = new AnimatedLaser(Px, Py,
					targetBody.getPosition().x * 32,
					targetBody.getPosition().y * 32, resourcesManager.ball_region,
					this.vbom, this.camera, this.physicsWorld, resourcesManager) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					// A ball that passes more than 50 px beyond the top of the view counts as a
					// miss and ends the run through onDie.
					if (this.getY() - 50 > camera.getCenterY()
							+ (camera.getHeight() / 2)) {
						this.setVisible(false);
						this.setIgnoreUpdate(true);
						active = false;
						player.onDie();
					}
					// Checks every sibling entity for overlap; any contact freezes the ball
					// through stopShot, and the sibling's userData tag decides between a save and
					// a goal.
					for (int i = 0; i < this.getParent().getChildCount(); i++) {
						IEntity entity = this.getParent().getChildByIndex(i);
						if (entity.collidesWith(this)) {
							stopShot = true;
							if (entity.getUserData() != null
									&& ((String) entity.getUserData())
											.startsWith("keeper")) {
								this.setVisible(false);
								this.setIgnoreUpdate(true);
								active = false;
								if (resourcesManager.defaultsharedpreferences
										.getBoolean("sound", true)) {
									resourcesManager.tickSound.stop();
								}
								player.onDie();
							} else if (entity.getUserData() != null
									&& ((String) entity.getUserData())
											.startsWith("goalsensor")) {
								this.setVisible(false);
								this.setIgnoreUpdate(true);
								active = false;
								// Goal bookkeeping: one more goal, 15 points, the countdown reset
								// to 10, running resumed, and the shoot button hidden.
								if (!oneGoal) {
									if (resourcesManager.defaultsharedpreferences
											.getBoolean("sound", true))
									{
										resourcesManager.goalSound.play();									}
									goalScored++;
									addMultiplier(1);
									addToScore(15, true);
									bShootingPosition = false;
									if (resourcesManager.defaultsharedpreferences
											.getBoolean("sound", true))
										resourcesManager.tickSound.stop();
									resourcesManager.gameSound.setVolume(0.7f);
									countDown = 10;
									createBackground(-10, -7);
									player.setRunning(true);
									multiplierText.setText("");
									shootButton.setVisible(false);
									scoreText.setVisible(true);
									player.ball.setVisible(true);
									// The goal set and the ball are cleared with details set to
									// true, which tags them "killed" so they are not matched again
									// as a keeper or goal sensor.
									HideEntity("goal", true);
									HideEntity("goalsensor", true);
									HideEntity("keeper", true);
									HideEntity("target", true);
									HideEntity("laser", true);
									this.setVisible(false);
									// Clearing oneShot is what allows the next goal stop's shot.
									oneShot = false;
									oneGoal = true;
									player.goalsScored = goalScored;
								}
							}
						}
					}
					if (this.active && !stopShot)
						move();
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			// The "laser" tag lets the goal-clearing pass find and remove this ball.
			laser.setUserData("laser");
			this.attachChild(laser);
			oneShot = true;
		}
	}

	/**
	 * Collects every direct child whose userData equals the name, then hides it (details false) or
	 * clears it and its physics body (details true). A child with null userData throws inside the
	 * try and is skipped.
	 */
	private void HideEntity(String name, boolean details) {
		ArrayList<IEntity> matchingEntities = new ArrayList<IEntity>();
		for (int i = 0; i < this.getChildCount(); i++) {
			IEntity entity = this.getChildByIndex(i);
			try {
				String entitySceneName = (String) entity.getUserData();
				if (entitySceneName.equals(name)) {
					matchingEntities.add(entity);
				}
			} catch (Exception ex) {
				// do nothing
			}
		}

		for (int i = 0; i < matchingEntities.size(); i++) {
			if (!details)
				matchingEntities.get(i).setVisible(false);
			else
				ClearEntity(matchingEntities.get(i));
		}
	}

	/**
	 * Re-tags the entity as "killed", so a later HideEntity("killed") can find it, then moves its
	 * body to the origin and deactivates it; sprites without a physics connector fail at getBody
	 * and only stay hidden.
	 */
	private void ClearEntity(IEntity entity) {
		entity.setVisible(false);
		entity.setUserData("killed");

		try {
			PhysicsConnector physicsConnector = this.physicsWorld
					.getPhysicsConnectorManager().findPhysicsConnectorByShape(
							entity);
			final Body spritebody = physicsConnector.getBody();
			spritebody.setTransform(0, 0, 0);
			spritebody.setActive(false);
			spritebody.setUserData("killed");
		} catch (Exception ex) {
			// Cant update the body
		}
	}

	/**
	 * Called by the one-second timer after the camera has climbed addRate pixels; it adds a batch
	 * of stars and enemies above the view and, past the next distance threshold, sets up a goal
	 * stop.
	 */
	private void addLevelObjects() {
		camera.setBounds(0, 0, 800, camera.getCenterY() + (100 * 40));
		camera.setBoundsEnabled(true);

		Random eventPicker = new Random();
		// Add StarCoins
		int nrOfStars = eventPicker.nextInt(3) + 1;
		Log.d(nrOfStars + " Stars Adding");
		for (int i = 0; i < nrOfStars; i++) {
			int randomX = eventPicker.nextInt(350) + 1;
			int randomY = eventPicker.nextInt(150) + 1;
			float starX;
			float starY;
			if (eventPicker.nextInt(2) + 1 == 1) {
				starX = camera.getCenterX() - randomX;
			} else {
				starX = camera.getCenterX() + randomX;
			}

			if (eventPicker.nextInt(2) + 1 == 1) {
				// Spawn rows lie just above the view. Example: camera centre 1000 and height 480
				// give a base of 1380, and randomY (1 to 150) puts the star between 1230 and 1530,
				// excluding 1380.
				starY = (camera.getCenterY() + camera.getHeight() - 100)
						- randomY;
			} else {
				starY = (camera.getCenterY() + camera.getHeight() - 100)
						+ randomY;
			}

			CreateStar(starX, starY, starTypes[eventPicker.nextInt(3)]);
		}

		// Enemy count grows with goals: nextInt(goalScored / 3 + 3) + 1 gives 1 to 3 with no goals
		// and 1 to 5 after six goals.
		int nrOfEnemies = eventPicker.nextInt(goalScored / 3 + 3) + 1;
		if (nrOfEnemies > (goalScored / 3 + 3)) {
			nrOfEnemies = (goalScored / 3 + 3);
		}
		Log.d(nrOfEnemies + " Enemies Adding");
		for (int i = 0; i < nrOfEnemies; i++) {
			int randomX = eventPicker.nextInt(350) + 1;
			int randomY = eventPicker.nextInt(150) + 1;
			float enemyX;
			float enemyY;
			if (eventPicker.nextInt(2) + 1 == 1) {
				enemyX = camera.getCenterX() - randomX;
			} else {
				enemyX = camera.getCenterX() + randomX;
			}

			if (eventPicker.nextInt(2) + 1 == 1) {
				enemyY = (camera.getCenterY() + camera.getHeight() - 100)
						- randomY;
			} else {
				enemyY = (camera.getCenterY() + camera.getHeight() - 100)
						+ randomY;
			}
			CreateEnemy(enemyX, enemyY);
		}
		// Goal stop threshold example: the first stop comes after Y 2130; after one goal,
		// prevStopAfter is 2130, so the next stop needs Y above 2130 + 2130 + 426 = 4686.
		if (player.getY() > (prevStopAfter + stopAfter) + (goalScored * 426)) {
			bShootingPosition = true;

			resourcesManager.gameSound.setVolume(0.3f);
			createBackground(0, 0);
			player.setRunning(false);
			shootButton.setVisible(true);
			scoreText.setVisible(false);

			// The target starts halfway between the camera centre and the player; with centre 400
			// and player at 600 it starts at X 500.
			float TargetX = camera.getCenterX()
					+ ((player.getX() - camera.getCenterX()) / 2);
			// From the top of the view downward come the goal (20 px below the top), the keeper
			// (120 px) and the target (170 px).
			CreateKeeper(camera.getCenterX(), camera.getCenterY()
					+ ((camera.getHeight() / 2) - 120));
			CreateTarget(TargetX, camera.getCenterY()
					+ ((camera.getHeight() / 2) - 170));
			CreateGoal(camera.getCenterX(), camera.getCenterY()
					+ ((camera.getHeight() / 2) - 20));
			// Enemies and any earlier cleared leftovers are removed so nothing can hit the parked
			// player during the shot.
			HideEntity("enemy", true);
			HideEntity("killed", true);
			this.sortChildren();

			prevStopAfter += stopAfter;
		}
	}

	/**
	 * The ball is a separate sprite passed to Player; Shoot hides it while a shot is in flight and
	 * the goal path shows it again.
	 */
	private void CreatePlayer() {
		AnimatedSprite ballSprite = new AnimatedSprite(410, 175,
				resourcesManager.ball_region, this.vbom);
		ballSprite.setUserData("ball");
		ballSprite.setZIndex(999);
		this.attachChild(ballSprite);

		player = new Player(400, 140, this.vbom, camera, physicsWorld,
				ballSprite) {
			@Override
			public void onDie() {
				if (Utils.roomID.length() <= 0) {
					resourcesManager.tickSound.stop();
					if (!gameOverDisplayed) {
						createBackground(0, 0);
						player.setRunning(false);
						displayGameOverText();
					}
				} else {
					playerDied();

					try {
						if (theClient != null) {
							handleLeave(Utils.userName);
							theClient.leaveRoom(Utils.roomID);
							theClient.unsubscribeRoom(Utils.roomID);
							theClient.removeRoomRequestListener(GameScene.this);
							theClient.removeNotificationListener(GameScene.this);
							theClient.disconnect();
						}
					} catch (Exception ex) {
						// Unable to Remove
					}
				}
			}
		};
		player.setScale(0.9f);
		player.setZIndex(999);
		this.attachChild(player);
	}

	/**
	 * Builds a sprite for a remote player tagged "online"; unlike enemies it gets no physics body
	 * and is not attached here.
	 */
	private AnimatedSprite CreateOnlinePlayer() {
		AnimatedSprite enemyObject = new AnimatedSprite(410, 175,
				resourcesManager.enemy_region, this.vbom);
		enemyObject.animate(new long[] { 150, 150, 150 }, 0, 2, true);
		enemyObject.setScale(0.9f);
		enemyObject.setCullingEnabled(true);
		enemyObject.setZIndex(888);
		enemyObject.setUserData("online");
		return enemyObject;
	}

	/**
	 * Enemies use kinematic bodies, so only the velocity set in the connector moves them; the
	 * initial velocity of -5 is replaced on the first update.
	 */
	private void CreateEnemy(float x, float y) {
		AnimatedSprite enemyObject = new AnimatedSprite(x, y,
				resourcesManager.enemy_region, this.vbom);
		enemyObject.animate(new long[] { 150, 150, 150 }, 0, 2, true);
		enemyObject.setRotation(180);
		enemyObject.setScale(0.7f);

		final Body b = PhysicsFactory.createCircleBody(this.physicsWorld,
				enemyObject, BodyDef.BodyType.KinematicBody,
				PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f));
		b.setLinearVelocity(-5, 0);
		b.setUserData("enemy");

		enemyObject.setScale(0.9f);
		this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(
				enemyObject, b, true, false) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

				// Works in metres: the player's pixel position is divided by the pixel-to-meter
				// ratio to compare with the body.
				final float playerX = player.getX() / mPixelToMeterRatio;
				final float playerY = player.getY() / mPixelToMeterRatio;

				final float diffX = playerX - mBody.getPosition().x;
				final float diffY = playerY - mBody.getPosition().y;

				// Scales the direction so the larger axis is 1. Example: diffX 3 and diffY 6 give
				// ratioX 0.5 and ratioY 1, so the enemy chases at 50 px/s on its dominant axis.
				final float ratioX = (diffX / Math.abs(diffX))
						* Math.min(1, Math.abs(diffX / diffY));
				final float ratioY = (diffY / Math.abs(diffY))
						* Math.min(1, Math.abs(diffY / diffX));

				float angle = getAngle(mBody.getPosition().x * mPixelToMeterRatio,
						mBody.getPosition().y * mPixelToMeterRatio, player.getX(),
						player.getY());

				// The sprite is turned to face the player with getAngle, using pixel coordinates
				// for both ends.
				enemyObject.setRotation(angle);
				mBody.setLinearVelocity(new Vector2(ratioX * 50 / mPixelToMeterRatio, ratioY
						* 50 / mPixelToMeterRatio));

			}
		});
		enemyObject.setCullingEnabled(true);
		enemyObject.setZIndex(999);
		enemyObject.setUserData("enemy");
		this.attachChild(enemyObject);
	}

	/**
	 * The keeper fades in over 0.2 s and starts sliding left or right at random at 3 m/s.
	 */
	private void CreateKeeper(float x, float y) {
		AnimatedSprite keeperObject = new AnimatedSprite(x, y,
				resourcesManager.keeper_region, this.vbom);
		keeperObject.animate(new long[] { 150, 150, 150 }, 0, 2, true);
		keeperObject.registerEntityModifier(new AlphaModifier(0.2F, 0.0F, 1.0F));
		keeperObject.setScale(0.9f);

		final Body keeperBody = PhysicsFactory.createCircleBody(
				this.physicsWorld, keeperObject, BodyDef.BodyType.KinematicBody,
				PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f));
		Random eventPicker = new Random();
		if (eventPicker.nextInt(2) + 1 == 1) {
			keeperBody.setLinearVelocity(-3, 0);
		} else {
			keeperBody.setLinearVelocity(3, 0);
		}

		keeperBody.setUserData("keeper");
		this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(
				keeperObject, keeperBody, true, false) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// Bounces between 75 px left and right of the camera centre; the speed is 3 +
				// goalScored / 4 in integer division, so 5 goals give 4.
				if (mBody.getPosition().x * mPixelToMeterRatio <= camera.getCenterX() - 75) {
					mBody.setLinearVelocity(3 + goalScored / 4, 0);
				}
				if (mBody.getPosition().x * mPixelToMeterRatio >= camera.getCenterX() + 75) {
					mBody.setLinearVelocity(-(3 + goalScored / 4), 0);
				}
			}
		});
		keeperObject.setCullingEnabled(true);
		keeperObject.setZIndex(999);
		keeperObject.setUserData("keeper");
		this.attachChild(keeperObject);
	}

	/**
	 * The target is a half-transparent kinematic box that Shoot aims at. It swings 100 px either
	 * side of its start X at 7 + goalScored / 3 m/s, so 6 goals give 9.
	 */
	private void CreateTarget(float x, float y) {
		Sprite targetObject = new Sprite(x, y, resourcesManager.target_region,
				this.vbom);
		targetObject.setAlpha(0.5f);
		targetBody = PhysicsFactory.createBoxBody(this.physicsWorld,
				targetObject, BodyDef.BodyType.KinematicBody,
				PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f));
		targetBody.setLinearVelocity(7, 0);
		targetBody.setUserData("target");
		this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(
				targetObject, targetBody, true, false) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if (mBody.getPosition().x * mPixelToMeterRatio <= x - 100) {
					mBody.setLinearVelocity(7 + goalScored / 3, 0);
				}
				if (mBody.getPosition().x * mPixelToMeterRatio >= x + 100) {
					mBody.setLinearVelocity(-(7 + goalScored / 3), 0);
				}
			}
		});
		targetObject.setCullingEnabled(true);
		targetObject.setZIndex(555);
		targetObject.setUserData("target");
		this.attachChild(targetObject);
	}

	/**
	 * Returns the angle between two points, in degrees
	 */
	private float getAngle(float pX1, float pY1, float pX2, float pY2) {
		// atan2 is given (dX, dY), so 0 degrees points along +Y and 90 degrees along +X. The
		// result is folded into 0 to 360: a remainder of -90 becomes 270.
		final float dX = pX2 - pX1;
		final float dY = pY2 - pY1;
		final float angleRad = (float) Math.atan2(dX, dY);

		float pMod = MathUtils.radToDeg(angleRad) % 360;
		return (pMod >= 0) ? pMod : (pMod + 360);
	}

	/**
	 * Stars score on overlap with the player using their userData suffix: gold 5, silver 3, bronze
	 * 1. The sprite then hides and stops updating, so each star scores once.
	 */
	private void CreateStar(float starX, float starY, final String type) {
		Sprite starObject = new Sprite(starX, starY,
				resourcesManager.getGameTexture(type), this.vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				if (player.collidesWith(this)) {
					if (resourcesManager.defaultsharedpreferences.getBoolean(
							"sound", true))
						resourcesManager.coinSound.play();
					if (this.getUserData().toString().endsWith("gold")) {
						addToScore(5, true);
					} else if (this.getUserData().toString().endsWith("silver")) {
						addToScore(3, true);
					} else if (this.getUserData().toString().endsWith("bronze")) {
						addToScore(1, true);
					}
					this.setVisible(false);
					this.setIgnoreUpdate(true);
				}
			}
		};
		// Scales once from 1 to 1.3 over one second, and the loop modifier repeats this pulse.
		starObject.registerEntityModifier(new LoopEntityModifier(
				new ScaleModifier(1, 1, 1.3f)));
		starObject.setZIndex(999);
		starObject.setUserData(type);
		this.attachChild(starObject);

	}

	/**
	 * The goal slides down 200 px into place over 0.2 s. An invisible "goalsensor" sprite 5 px
	 * below it is what the ball's overlap check counts as a goal.
	 */
	private void CreateGoal(float goalX, float goalY) {
		Sprite goalObject = new Sprite(goalX, goalY + 200,
				resourcesManager.goal_region, this.vbom);
		goalObject.setZIndex(555);
		goalObject.setUserData("goal");
		goalObject.registerEntityModifier(new MoveModifier(0.2f, goalX,
				200 + goalY, goalX, goalY));
		this.attachChild(goalObject);

		Sprite goalSensorObject = new Sprite(goalX, goalY - 5,
				resourcesManager.goal_sensor_region, this.vbom);
		goalSensorObject.setZIndex(111);
		goalSensorObject.setAlpha(0.0f);
		goalSensorObject.setUserData("goalsensor");
		this.attachChild(goalSensorObject);
	}

	private void createGameOverText() {

	}

	/**
	 * Single-player end screen; gameOverDisplayed switches touches to the window's buttons and
	 * stops the timers' game logic.
	 */
	private void displayGameOverText() {
		resourcesManager.gameSound.stop();
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
			resourcesManager.gameoverSound.play();
		this.levelCompleteWindow.display(this, score, camera, activity,
				goalScored);
		camera.setChaseEntity(null);
		gameOverDisplayed = true;
	}

	/**
	 * Multiplayer end screen, guarded so that a local death and a received "Died" message cannot
	 * both open it; won selects the result shown.
	 */
	private void displayGameOverText(boolean won) {
		if (!gameOverDisplayed) {
			resourcesManager.gameSound.stop();
			if (resourcesManager.defaultsharedpreferences.getBoolean("sound",
					true))
				resourcesManager.gameoverSound.play();
			this.multiplayerlevelCompleteWindow.displayOnline(this, score,
					camera, activity, goalScored, opponentName, opponentScore,
					won);
			camera.setChaseEntity(null);
			gameOverDisplayed = true;
		}
	}

	/**
	 * Builds the HUD with score and countdown text, the club name (single-player only) and the
	 * three half-transparent buttons that onSceneTouchEvent hit-tests by position.
	 */
	private void createHUD() {
		gameHUD = new HUD();
		scoreText = new Text(400, 380, resourcesManager.font, "0", 15,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		scoreText.setZIndex(900);
		multiplierText = new Text(camera.getWidth() - 50, 450,
				resourcesManager.font, "", 15, new TextOptions(
						HorizontalAlign.RIGHT), vbom);
		multiplierText.setZIndex(900);
		String club = resourcesManager.sharedpreferences.getString("club", "");
		againstText = new Text(150, 450, resourcesManager.fontsmalldark, club,
				30, new TextOptions(HorizontalAlign.LEFT), vbom);
		againstText.setZIndex(900);
		againstText.setColor(Color.RED);
		againstText.setHorizontalAlign(HorizontalAlign.LEFT);
		gameHUD.attachChild(scoreText);
		gameHUD.attachChild(multiplierText);
		if (club.length() > 0 && Utils.roomID.length() <= 0)
			gameHUD.attachChild(againstText);

		MenuScene menuChildScene = new MenuScene(this.camera);
		menuChildScene.setPosition(0, 0);

		this.shootButton = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MENU_SHOOT, this.resourcesManager.shoot, vbom), 1.2f, 1);
		this.leftButton = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MENU_SHOOT, this.resourcesManager.left, vbom), 1.2f, 1);
		this.rightButton = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MENU_SHOOT, this.resourcesManager.right, vbom), 1.2f, 1);
		this.shootButton.setAlpha(0.5f);
		this.leftButton.setAlpha(0.5f);
		this.rightButton.setAlpha(0.5f);
		menuChildScene.addMenuItem(shootButton);
		menuChildScene.addMenuItem(leftButton);
		menuChildScene.addMenuItem(rightButton);
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);
		// The "onscreencontrols" preference mirrors the layout: by default the arrows are
		// bottom-left and shoot is bottom-right; otherwise the sides are swapped.
		if (resourcesManager.defaultsharedpreferences.getBoolean(
				"onscreencontrols", true)) {
			shootButton.setPosition(camera.getWidth() - 100, 75);
			leftButton.setPosition(75, 75);
			rightButton.setPosition(175, 75);
		} else {
			shootButton.setPosition(75, 75);
			leftButton.setPosition(camera.getWidth() - 175, 75);
			rightButton.setPosition(camera.getWidth() - 75, 75);
		}
		gameHUD.attachChild(menuChildScene);
		shootButton.setVisible(false);

		// In a room, the score is hidden and a waiting message is shown until addMorePlayer sees
		// an opponent.
		if (Utils.roomID.length() > 0) {
			// SHOW MULTIPLAYERTEXT
			scoreText.setVisible(false);
			multiplayerText = new Text(400, 380, resourcesManager.fontsmall,
					"0", 50, new TextOptions(HorizontalAlign.CENTER), vbom);
			multiplayerText.setZIndex(900);
			gameHUD.attachChild(multiplayerText);
			multiplayerText.setText(activity.getString(R.string.multi_wait));
		}
		camera.setHUD(gameHUD);

	}

	/**
	 * Replaces the whole background each time; (0, 0) gives a still backdrop while parked or dead,
	 * and (-10, -7) scrolls the water and the side strips while running.
	 */
	private void createBackground(float speedWater, float speedSide) {
		final VerticalAutoParallaxBackground autoParallaxBackground = new VerticalAutoParallaxBackground(
				0, 0, 0, 5);
		final VerticalParallaxBackground.ParallaxEntity parallaxBackground = new VerticalParallaxBackground.ParallaxEntity(
				speedWater, new Sprite(400, 360,
						resourcesManager.game_background_region, vbom));
		final VerticalParallaxBackground.ParallaxEntity parallaxBackgroundLeftSide = new VerticalParallaxBackground.ParallaxEntity(
				speedSide, new Sprite(30, 360,
						resourcesManager.sideLeft_region, vbom));
		final VerticalParallaxBackground.ParallaxEntity parallaxBackgroundRightSide = new VerticalParallaxBackground.ParallaxEntity(
				speedSide, new Sprite(770, 360,
						resourcesManager.sideRight_region, vbom));
		autoParallaxBackground.attachParallaxEntity(parallaxBackground);
		autoParallaxBackground.attachParallaxEntity(parallaxBackgroundLeftSide);
		autoParallaxBackground
				.attachParallaxEntity(parallaxBackgroundRightSide);
		setBackground(autoParallaxBackground);
	}

	/**
	 * With force false, points count only after the player has climbed more than 150 px since the
	 * last scoring; every call in this scene passes true.
	 */
	private void addToScore(int i, boolean force) {
		float y = player.getY();
		if (y > previousPlayerY + 150 || force) {
			score += i;
			scoreText.setText(score + "");
			previousPlayerY = y;
		}
	}

	/**
	 * Accumulates goal multipliers; a zero step is ignored.
	 */
	private void addMultiplier(double i) {
		if (i != 0) {
			multiplier += i;
		}
	}

	/**
	 * Fixed 60 steps per second with zero gravity, since all motion comes from set velocities; the
	 * world is registered so it steps with the scene.
	 */
	private void createPhysics() {
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false);
		physicsWorld.setContactListener(contactListener());
		registerUpdateHandler(physicsWorld);
	}

	private ContactListener contactListener() {
		ContactListener contactListener = new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();
				// An enemy body touching a body tagged "player" ends the run, whichever fixture
				// comes first in the contact.
				if (x1.getBody().getUserData().equals("enemy")
						&& x2.getBody().getUserData().equals("player")
						|| x2.getBody().getUserData().equals("enemy")
						&& x1.getBody().getUserData().equals("player")) {
					player.onDie();
				}
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		};
		return contactListener;
	}

	@Override
	public void createMultiplayerGame() {

	}

	// MultiPlayer Code
	public void addMorePlayer(boolean isMine, String userName) {

		// Reacts only to a new name that is not the local user. The first opponent's arrival hides
		// the waiting text and starts the run for this side.
		if (userMap.get(userName) == null && !userName.equals(Utils.userName)) {
			Utils.showToastOnUIThread(activity, userName + " joined the game!");
			againstText.setText(userName);
			userName.charAt(userName.length() - 1);
			User user = new User(0, 0, null);
			userMap.put(userName, user);
			opponentName = userName;
			multiplayerText.setText("Almost starting!!");
			if (userMap.size() > 0) {
				multiplayerText.setVisible(false);
				player.setRunning(true);
				createBackground(-10, -7);
				firstTouch = true;
			}
		}
	}

	/**
	 * Sends this player's position as JSON chat, converted through Utils.getPercentFromValue
	 * against the camera width and height; failures are only logged.
	 */
	private void sendUpdateEvent(float xCord, float yCord) {
		try {
			JSONObject obj = new JSONObject();
			float perX = Utils.getPercentFromValue(xCord, camera.getWidth());
			float perY = Utils.getPercentFromValue(yCord, camera.getHeight());
			obj.put("X", perX);
			obj.put("Y", perY);
			theClient.sendChat(obj.toString());
		} catch (Exception ex) {
			Log.d(ex.getMessage());
		}
	}

	/**
	 * Tells the opponent about the loss as "name|score" under the "Died" key, then shows the loss
	 * screen locally.
	 */
	private void playerDied() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("Died", Utils.userName + "|" + score);
			theClient.sendChat(obj.toString());
			resourcesManager.tickSound.stop();
			if (!gameOverDisplayed) {
				createBackground(0, 0);
				player.setRunning(false);
				displayGameOverText(false);
			}
		} catch (Exception ex) {
			Log.d(ex.getMessage());
		}
	}

	public void handleLeave(String leaveuserName) {
	}

	/**
	 * Only remote moves from other users are converted back with Utils.getValueFromPercent against
	 * this camera's size.
	 */
	public void updateMove(boolean isRemote, String userName, float xPer, float yPer) {
		if (!Utils.userName.equals(userName) && isRemote) {
			float valueX = Utils.getValueFromPercent(xPer, camera.getWidth());
			float valueY = Utils.getValueFromPercent(yPer, camera.getHeight());
		}

	}

	/**
	 * Chat from others is read first as a move with X and Y keys; a message without them throws,
	 * and the catch then reads it as a "Died" notice.
	 */
	@Override
	public void onChatReceived(final ChatEvent event) {
		String sender = event.getSender();
		if (!sender.equals(Utils.userName)) {
			String chatText = event.getMessage();
			try {
				JSONObject obj = new JSONObject(chatText);
				float xCord = Float.parseFloat("" + obj.get("X"));
				float yCord = Float.parseFloat("" + obj.get("Y"));
				updateMove(true, sender, xCord, yCord);
			} catch (Exception ex) {
				ex.printStackTrace();
				try {
					JSONObject obj = new JSONObject(chatText);

					String playerDied = obj.getString("Died");
					// The text is split at the first "|": "p1|42" gives opponentName "p1" and
					// opponentScore "42", both shown on the win screen.
					opponentScore = playerDied.substring(playerDied.indexOf("|")+1);
					opponentName = playerDied.substring(0, playerDied.indexOf("|"));
					Utils.showToastOnUIThread(activity, opponentName + " lost the ball!");

					// The room is left before showing the win, so no later messages reach this
					// scene.
					try {
						if (theClient != null) {
							handleLeave(Utils.userName);
							theClient.leaveRoom(Utils.roomID);
							theClient.unsubscribeRoom(Utils.roomID);
							theClient.removeRoomRequestListener(this);
							theClient.removeNotificationListener(this);
							theClient.disconnect();
						}
					} catch (Exception ex2) {
						// Unable to Remove
					}
					resourcesManager.tickSound.stop();
					if (!gameOverDisplayed) {
						createBackground(0, 0);
						player.setRunning(false);
						displayGameOverText(true);
					}
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onPrivateChatReceived(String sender, String message) {

	}

	@Override
	public void onRoomCreated(RoomData roomData) {

	}

	@Override
	public void onRoomDestroyed(RoomData roomData) {

	}

	@Override
	public void onUpdatePeersReceived(UpdateEvent updateEvent) {

	}

	/**
	 * Keeps the room properties only when the change comes from the local user.
	 */
	@Override
	public void onUserChangeRoomProperty(RoomData roomData, String userName,
			HashMap<String, Object> properties2,
			HashMap<String, String> lockedPropertiesTable) {
		if (userName.equals(Utils.userName)) {
			properties = properties2;
		}
	}

	@Override
	public void onUserJoinedLobby(LobbyData lobbyData, String userName) {

	}

	@Override
	public void onUserJoinedRoom(RoomData roomData, String userName) {
		addMorePlayer(true, userName);
	}

	@Override
	public void onUserLeftLobby(LobbyData lobbyData, String userName) {

	}

	@Override
	public void onUserLeftRoom(RoomData roomData, String userName) {
		handleLeave(userName);
	}

	/**
	 * Result 0 means success; each user in the room goes through addMorePlayer, which ignores the
	 * local name and users already known.
	 */
	@Override
	public void onGetLiveRoomInfoDone(LiveRoomInfoEvent event) {
		if (event.getResult() == 0) {
			String usersInRoom[] = event.getJoinedUsers();
			if (usersInRoom == null)
				return;
			for (int i = 0; i < usersInRoom.length; i++) {
				if (usersInRoom[i].equals(Utils.userName)) {
					addMorePlayer(true, usersInRoom[i]);
				} else {
					addMorePlayer(false, usersInRoom[i]);
				}
			}
		} else {
			Utils.showToastOnUIThread(activity, "onGetLiveRoomInfoDone: Failed "
					+ event.getResult());
		}

	}

	/**
	 * The second step of the room chain: a successful join subscribes to the room, whose result is
	 * handled by onSubscribeRoomDone.
	 */
	@Override
	public void onJoinRoomDone(RoomEvent event) {
		if (event.getResult() == 0) {
			theClient.subscribeRoom(Utils.roomID);
		} else {
			// A failed join returns to the menu on the UI thread; this scene stops listening.
			theClient.removeRoomRequestListener(this);
			theClient.removeNotificationListener(this);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SceneManager.getInstance().loadMenuScene(engine);
				}
			});
		}

	}

	@Override
	public void onLeaveRoomDone(RoomEvent event) {
	}

	@Override
	public void onSetCustomRoomDataDone(LiveRoomInfoEvent event) {

	}

	/**
	 * The third step: once subscribed, the live room info is requested so that users already in
	 * the room are picked up.
	 */
	@Override
	public void onSubscribeRoomDone(final RoomEvent event) {
		if (event.getResult() == 0) {
			theClient.getLiveRoomInfo(Utils.roomID);
		} else {
			Utils.showToastOnUIThread(activity,
					"onSubscribeRoomDone: Failed " + event.getResult());
		}

	}

	@Override
	public void onUnSubscribeRoomDone(RoomEvent event) {

	}

	@Override
	public void onUpdatePropertyDone(LiveRoomInfoEvent event) {

	}

	@Override
	public void onMoveCompleted(MoveEvent event) {

	}

	@Override
	public void onLockPropertiesDone(byte result) {

	}

	@Override
	public void onUnlockPropertiesDone(byte result) {

	}

	@Override
	public void onGameStarted(String sender, String roomId, String nextTurn) {

	}

	@Override
	public void onGameStopped(String sender, String roomId) {

	}

	@Override
	public void onUserPaused(String name, boolean isLobby, String move) {

	}

	@Override
	public void onUserResumed(String name, boolean isLobby, String move) {

	}
}
