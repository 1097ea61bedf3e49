/*
 * Builds and runs the game's main menu: a dithered background, the app-name title and a child menu
 * scene whose item clicks are routed through onMenuItemClicked. Single play asks for a club name
 * in a dialog, stores it in shared preferences and loads the game scene; leaderboard and
 * achievements open the games service screens or start sign-in. Multiplayer is a chain of
 * asynchronous WarpClient callbacks: connect with a player name, then look for a room holding one
 * user, joining the first match or creating a two-seat room and joining it once created. Joining
 * counts online games, unlocks achievements, sets Utils.roomID and loads the game scene.
 */
package com.zenvivex.waterpolo.scene;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.chartboost.sdk.Chartboost;
import com.zenvivex.waterpolo.PreferencesActivity;
import com.zenvivex.waterpolo.R;
import com.zenvivex.waterpolo.base.BaseScene;
import com.zenvivex.waterpolo.extras.Utils;
import com.zenvivex.waterpolo.manager.SceneManager;
import com.zenvivex.waterpolo.object.TextSpriteMenuItem;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.events.AllRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.AllUsersEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveUserInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.MatchedRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener, ConnectionRequestListener, ZoneRequestListener {
    /**
     * Item ids passed to the menu items in createMenuChildScene and matched in the switch of
     * onMenuItemClicked, so each shown item needs its own id.
     */
    private final int MENU_PLAY = 0;
    private final int MENU_LEADERBOARD = 1;
    private final int MENU_MEDALS = 3;
    private final int MENU_FACEBOOK = 4;
    private final int MENU_SETTINGS = 7;
    private final int MENU_MULTI = 8;
    private final int MENU_REWARD = 9;
    private MenuScene menuChildScene;
    private IMenuItem facebookMenuItem;
    private Text gameTitle;
    private ProgressDialog progressDialog;
    /**
     * RC_UNUSED is the request code sent with the leaderboard intent.
     */
    final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
    private WarpClient theClient;
    /**
     * Set true only by a successful connect result and reset by a failed connect or a finished
     * disconnect; onBackKeyPressed reads it to decide whether to disconnect.
     */
    private boolean isConnected = false;

    @Override
    public void createScene() {

        // Ads are cached only when the string resource reads exactly "true"; any other value skips
        // Chartboost entirely.
        if (activity.getString(R.string.enable_chartboost).equals("true")) {
            Chartboost.cacheInterstitial("Default");
            Chartboost.cacheRewardedVideo("Default");
        }

        createBackground();
        createMenuChildScene();

        // Both preference handles are created together the first time a menu is built and then
        // reused by later scenes through resourcesManager.
        if (resourcesManager.sharedpreferences == null) {
            resourcesManager.sharedpreferences = activity.getSharedPreferences("waterpolo", Context.MODE_PRIVATE);
            resourcesManager.defaultsharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        }

        // The text's capacity is the app name's length, so this Text object cannot later be set to
        // a longer string.
        gameTitle = new Text(0, 0, resourcesManager.fonttitle, activity.getString(R.string.app_name), activity.getString(R.string.app_name).length(), new TextOptions(HorizontalAlign.CENTER), vbom);
        gameTitle.setPosition(400 , 400);
        attachChild(gameTitle);

        // The client is initialised with the app keys before getInstance, and the scene registers
        // as connection listener now so a later connect from the multiplayer item reports back to
        // onConnectDone.
        WarpClient.initialize(activity.getString(R.string.app_multi_id), activity.getString(R.string.app_multi_secre));
        WarpClient.enableTrace(true);
        try {
            theClient = WarpClient.getInstance();
        } catch (Exception ex) {
            Utils.showToastAlert(activity, "Exception in Initilization");
        }
        theClient.addConnectionRequestListener(this);

        try {
            // Game music is stopped whether or not it was playing; any exception, such as from
            // sound not yet loaded, is swallowed so menu music can still start.
            resourcesManager.gameSound.stop();
        } catch (Exception e) {
        }
        // Menu music plays unless the "sound" preference is false; a missing preference counts as
        // on.
        if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
            resourcesManager.menuSound.play();
        }
    }

    @Override
    public void onBackKeyPressed() {
        theClient.removeConnectionRequestListener(this);
        // Only a connected client is disconnected before the process exits.
        if (theClient != null && isConnected) {
            theClient.disconnect();
        }
        System.exit(0);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // A replaced menu must no longer answer the client, or the next connect would be matched
        // once for every menu shown before.
        theClient.removeConnectionRequestListener(this);
        theClient.removeZoneRequestListener(this);
    }

    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX,
                                     final float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
            case MENU_PLAY:
                // Clearing the room id means the game scene loaded from this item carries no room
                // left from an earlier online match.
                Utils.roomID = "";
                // Android dialogs must be built on the UI thread, while menu clicks are delivered
                // on the engine's thread, so the dialog work is posted to it.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                        alert.setTitle(activity.getString(R.string.againsttext));

                        // Set an EditText view to get user input
                        final EditText editText = new EditText(activity);

                        editText.setTextSize(20);
                        // The field starts with the last stored club name, or empty on first use.
                        editText.setText(resourcesManager.sharedpreferences.getString("club", ""));
                        editText.setGravity(Gravity.CENTER_HORIZONTAL);

                        alert.setView(editText);

                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String value = editText.getText().toString();
                                // Names longer than 15 characters are cut to 15; a 15-character
                                // name passes through unchanged, e.g. 20 characters become the
                                // first 15.
                                if (value.length() > 14) {
                                    value = value.substring(0, 15);
                                }
                                // The club counter only grows when the cut name differs from the
                                // stored name.
                                if (!resourcesManager.sharedpreferences.getString("club", "").equals(value)) {
                                    resourcesManager.sharedpreferences.edit().putString("club", value).putInt("nrofclubs", resourcesManager.sharedpreferences.getInt("nrofclubs", 0) + 1).commit();
                                }
                                // The game scene loads whether or not the name changed.
                                SceneManager.getInstance().loadGameScene(engine);
                            }
                        });

                        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });

                        final AlertDialog dialog = alert.create();

                        // Focus and the soft keyboard are requested only once the dialog is on
                        // screen, when the EditText can take input focus.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                editText.requestFocus();
                                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                            }
                        });
                        dialog.show();
                    }
                });

                return true;
            case MENU_LEADERBOARD:
                resourcesManager.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // A player not signed in gets the sign-in flow instead and must tap the
                        // item again to see the leaderboard.
                        if (resourcesManager.getGameHelper().isSignedIn()) {
                            String leaderboardid = activity.getString(R.string.leaderboard_id);
                            resourcesManager.activity.startActivityForResult(resourcesManager.getGameHelper().getGamesClient().getLeaderboardIntent(leaderboardid), RC_UNUSED);
                        } else if (!resourcesManager.getGameHelper().isSignedIn()) {
                            resourcesManager.getGameHelper().beginUserInitiatedSignIn(activity);
                        }
                    }
                });
                return true;
            case MENU_SETTINGS:
                Intent preferencesActivity = new Intent(activity, PreferencesActivity.class);
                activity.startActivity(preferencesActivity);

                return true;
            case MENU_MEDALS:
                resourcesManager.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (resourcesManager.getGameHelper().isSignedIn())
                        {
                            // Same sign-in rule as the leaderboard item, opening the achievements
                            // screen when signed in.
                            resourcesManager.activity.startActivityForResult(resourcesManager.getGameHelper().getGamesClient().getAchievementsIntent(), 159);
                        } else if (!resourcesManager.getGameHelper().isSignedIn()) {
                            resourcesManager.getGameHelper().beginUserInitiatedSignIn(activity);
                        }
                    }
                });
                return true;
            case MENU_MULTI:
                // The connect call returns at once; the outcome arrives later in onConnectDone.
                if (resourcesManager.getGameHelper().isSignedIn()) {
                    String userName = resourcesManager.getGameHelper().mGamesClient.getCurrentPlayer().getDisplayName();
                    Utils.userName = userName;
                    Log.d("Name to Join", "" + userName);
                    theClient.connectWithUserName(userName);
                } else {
                    // Guest names append a random number below 99999999 and a trailing "1", e.g.
                    // 42 gives "Guest421"; the name is kept in Utils.userName as the owner of any
                    // room this player creates.
                    String userName = "Guest" + new Random().nextInt(99999999) + "1";
                    Utils.userName = userName;
                    Log.d("Name to Join", "" + userName);
                    theClient.connectWithUserName(userName);
                }
                return true;
            default:
                return false;
        }
    }

    // ---------------------------------------------
    // CLASS LOGIC
    // ---------------------------------------------

    private void createBackground() {
        attachChild(new Sprite(400, 240, resourcesManager.menu_background_region, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        });
    }

    @Override
    public void createMultiplayerGame() {
        // Loads the game scene without touching Utils.roomID, so the scene uses whatever room id
        // is already set.
        SceneManager.getInstance().loadGameScene(engine);
    }

    private void createMenuChildScene() {
        menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, 0);

        final TextSpriteMenuItem playMenuItem = new TextSpriteMenuItem(MENU_PLAY, resourcesManager.play_region, resourcesManager.fontsmall, activity.getString(R.string.menu_single), vbom);

        final TextSpriteMenuItem multiplayMenuItem = new TextSpriteMenuItem(MENU_MULTI, resourcesManager.multiplayer_region, resourcesManager.fontsmall, activity.getString(R.string.menu_multi), vbom);

        final TextSpriteMenuItem leaderboardMenuItem = new TextSpriteMenuItem(MENU_LEADERBOARD, resourcesManager.options_region, resourcesManager.fontsmall, activity.getString(R.string.menu_leaderboard), vbom);

        final TextSpriteMenuItem medalMenuItem = new TextSpriteMenuItem(MENU_MEDALS, resourcesManager.medal_region, resourcesManager.fontsmall, activity.getString(R.string.menu_achievements), vbom);

        final TextSpriteMenuItem settingsMenuItem = new TextSpriteMenuItem(MENU_SETTINGS, resourcesManager.settings_region, resourcesManager.fontsmall, activity.getString(R.string.menu_settings), vbom);

        facebookMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_FACEBOOK, resourcesManager.facebook_region, vbom), 1.2f, 1);

        menuChildScene.addMenuItem(playMenuItem);

        menuChildScene.addMenuItem(leaderboardMenuItem);

        menuChildScene.addMenuItem(medalMenuItem);

        menuChildScene.addMenuItem(settingsMenuItem);

        menuChildScene.addMenuItem(multiplayMenuItem);

        // buildAnimations lays the items out first; the play item's resulting position then serves
        // as the anchor for all items.
        menuChildScene.buildAnimations();

        // With its background off, the menu scene shows the parent scene's background and title
        // beneath the items.
        menuChildScene.setBackgroundEnabled(false);

        float itemx = playMenuItem.getX();
        float itemy = playMenuItem.getY();
        // Items are placed in a column 70 pixels apart below the play item's position: play at
        // -10, multiplayer -80, medals -150, leaderboard -220, settings -290; these positions, not
        // the add order, decide the layout.
        playMenuItem.setPosition(itemx + 200, itemy - 10);
        multiplayMenuItem.setPosition(itemx + 200, itemy - 80);
        medalMenuItem.setPosition(itemx + 200, itemy - 150);
        leaderboardMenuItem.setPosition(itemx + 200, itemy - 220);
        settingsMenuItem.setPosition(itemx + 200, itemy - 290);
        facebookMenuItem.setPosition(itemx - 120, itemy - 40);

        menuChildScene.setOnMenuItemClickListener(this);

        setChildScene(menuChildScene);
    }

    @Override
    public void onConnectDone(final ConnectEvent event) {
        Log.d("onConnectDone", "" + event.getResult());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
        // A result of 0 is success; only then is the zone listener added, so room search and
        // creation results reach this scene.
        if (event.getResult() == 0) {
            isConnected = true;
            theClient.addZoneRequestListener(this);
            // Asks for rooms holding between one and one users, i.e. a room with exactly one
            // waiting player; the answer comes to onGetMatchedRoomsDone.
            theClient.getRoomInRange(1, 1);

        } else {
            isConnected = false;
            Utils.showToastOnUIThread(activity, "Connection failed, try again..");
            // After a failed connect the client is disconnected so the next tap on the multiplayer
            // item starts from scratch.
            theClient.disconnect();
        }
    }

    @Override
    public void onDisconnectDone(final ConnectEvent event) {
        Log.d("onDisconnectDone", "" + event.getResult());
        isConnected = false;
    }

    @Override
    public void onInitUDPDone(byte arg0) {
    }

    /**
     * Called with a room found by matching or with a newly created room; null or empty ids are
     * only logged and no scene change happens.
     */
    public void joinRoom(String roomId) {
        if (roomId != null && roomId.length() > 0) {
            goToGameScreen(roomId);
        } else {
            Log.d("joinRoom", "failed:" + roomId);
        }
    }

    public void createNewRoom() {
        HashMap<String, Object> properties = new HashMap<String, Object>();

        // The room name is the current time in milliseconds as text, its owner is this player's
        // name and it holds at most two users; the result comes to onCreateRoomDone.
        theClient.createRoom("" + System.currentTimeMillis(), Utils.userName, 2, properties);
    }

    private void goToGameScreen(String id) {
        // The online-game count is incremented and committed before being read back, so the first
        // online game passes 1 to handleAchievements.
        resourcesManager.sharedpreferences.edit().putInt("nrofonline", resourcesManager.sharedpreferences.getInt("nrofonline", 0) + 1).commit();
        int onlinenr = resourcesManager.sharedpreferences.getInt("nrofonline", 0);

        handleAchievements(onlinenr);

        // The room id is set before the game scene loads so that scene can pick it up.
        Utils.roomID = id;
        SceneManager.getInstance().loadGameScene(engine);
    }

    private void handleAchievements(int onlinenr) {
        // The first online game (count 1) unlocks the first achievement; the five-games one
        // needs a count of at least 6, as every numbered tier counts from one above its number.
        if (onlinenr > 0) {
            resourcesManager.gh.unlockAchievement(activity.getString(R.string.achievement_online_game), activity);
            if (onlinenr > 5) {
                resourcesManager.gh.unlockAchievement(activity.getString(R.string.achievement_5_online_games), activity);
            }
        }
    }

    @Override
    public void onCreateRoomDone(final RoomEvent event) {
        // The whole result is handled on the UI thread, so joinRoom and the scene change run there
        // for a created room.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if (event.getResult() == 0) {
                    String roomId = event.getData().getId();
                    joinRoom(roomId);
                    Log.d("onCreateRoomDone", event.getResult() + " " + roomId);
                } else {
                    Utils.showToastAlert(activity, "Room creation failed...");
                }
            }
        });

    }

    /**
     * The remaining empty callbacks are required by ZoneRequestListener or
     * ConnectionRequestListener and ignore their events.
     */
    @Override
    public void onDeleteRoomDone(RoomEvent arg0) {
    }

    @Override
    public void onGetAllRoomsDone(AllRoomsEvent arg0) {
    }

    @Override
    public void onGetLiveUserInfoDone(LiveUserInfoEvent arg0) {
    }

    @Override
    public void onGetMatchedRoomsDone(MatchedRoomsEvent event) {
        RoomData[] roomDataList = event.getRoomsData();
        // The first returned room is joined; when none matched, or the list is null, a new room is
        // created and this player waits in it.
        if (roomDataList != null && roomDataList.length > 0) {
            Utils.showToastOnUIThread(activity, "Joining room of " + roomDataList[0].getRoomOwner());
            joinRoom(roomDataList[0].getId());
        } else {
            createNewRoom();
        }
    }

    @Override
    public void onGetOnlineUsersDone(AllUsersEvent arg0) {
    }

    @Override
    public void onSetCustomUserDataDone(LiveUserInfoEvent arg0) {
    }
}
