/*
 * Builds and shows the end-of-game panel: a 650×400 sprite holding caption texts, value texts and
 * two menu buttons, all made in the constructor. The constructor also starts ad caching and
 * loading. display centres the panel on the camera and hides the HUD. It fills in the values and
 * compares the score with the best stored in shared preferences, then submits the higher one to
 * the leaderboard and unlocks achievements. It then attaches the panel to the scene and counts
 * displays in preferences to decide when to show an ad. showadd and showPopup gate the ad on a
 * stored timestamp and pick Chartboost or the AdMob interstitial.
 */
package com.zenvivex.waterpolo.extras;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvivex.waterpolo.R;
import com.zenvivex.waterpolo.manager.ResourcesManager;
import com.zenvivex.waterpolo.object.TextSpriteMenuItem;

import java.util.Calendar;
import java.util.Date;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class LevelCompleteWindow extends Sprite {

    /**
     * Holds the score passed to the most recent display call.
     */
    public int totalScore = 0;
    private ResourcesManager rm;
    private Activity activity;
    private Text txtgameover, txtgameScore, txtgameScorePrev, txtgoals, txtagainst;
    private Text gameScore, gameScorePrev, goals, against;
    private VertexBufferObjectManager vbom;
    public TextSpriteMenuItem shareButton, againButton;
    /**
     * Created and loaded in initadd; showPopup shows it on the UI thread only once it reports
     * loaded.
     */
    private InterstitialAd interstitial;

    public LevelCompleteWindow(VertexBufferObjectManager pSpriteVertexBufferObject,
                               ResourcesManager _rm,
                               Camera camera,
                               Activity pActivity) {
        // Children below are positioned in this 650×400 local space; x 330 sits near the middle of
        // the width.
        super(0, 0, 650, 400, _rm.complete_window_region, pSpriteVertexBufferObject);

        vbom = pSpriteVertexBufferObject;
        rm = _rm;
        activity = pActivity;

        // Caption capacity is set to the string's own length.
        txtgameover = new Text(0, 0, rm.font, activity.getString(R.string.game_over), activity.getString(R.string.game_over).length(), new TextOptions(HorizontalAlign.CENTER), vbom);

        txtgameScore = new Text(0, 0, rm.fontsmall, activity.getString(R.string.score), activity.getString(R.string.score).length(), new TextOptions(HorizontalAlign.LEFT), vbom);
        txtgameScorePrev = new Text(0, 0, rm.fontsmall, activity.getString(R.string.best), activity.getString(R.string.best).length(), new TextOptions(HorizontalAlign.LEFT), vbom);

        txtgoals = new Text(0, 0, rm.fontsmall, activity.getString(R.string.goals), activity.getString(R.string.goals).length(), new TextOptions(HorizontalAlign.LEFT), vbom);
        txtagainst = new Text(0, 0, rm.fontsmall, activity.getString(R.string.against), activity.getString(R.string.against).length(), new TextOptions(HorizontalAlign.LEFT), vbom);

        // Value texts start empty, with room for 15 characters, or 30 for the best score;
        // display's setText calls must fit within these.
        gameScore = new Text(0, 0, rm.fontsmalldark, "", 15, new TextOptions(HorizontalAlign.LEFT), vbom);
        gameScorePrev = new Text(0, 0, rm.fontsmalldark, "", 30, new TextOptions(HorizontalAlign.LEFT), vbom);

        goals = new Text(0, 0, rm.fontsmalldark, "", 15, new TextOptions(HorizontalAlign.LEFT), vbom);
        against = new Text(0, 0, rm.fontsmalldark, "", 15, new TextOptions(HorizontalAlign.LEFT), vbom);


        shareButton = new TextSpriteMenuItem(0, rm.button_region, rm.fontsmall, activity.getString(R.string.facebook_thanks), pSpriteVertexBufferObject);
        againButton = new TextSpriteMenuItem(0, rm.button_region, rm.fontsmall, activity.getString(R.string.playagain), pSpriteVertexBufferObject);

        txtgameover.setPosition(330, 335);

        txtgameScore.setPosition(110, 270);
        gameScore.setPosition(270, 270);
        txtgameScorePrev.setPosition(370, 270);
        gameScorePrev.setPosition(530, 270);

        txtgoals.setPosition(110, 235);
        goals.setPosition(270, 235);
        txtagainst.setPosition(370, 235);
        against.setPosition(530, 235);


        shareButton.setPosition(330, 160);
        againButton.setPosition(330, 90);

        shareButton.mText.setColor(Color.GRAY);
        againButton.mText.setColor(Color.GRAY);

        // Attach order sets the initial draw order; display raises the two score texts later and
        // re-sorts.
        attachChild(gameScore);
        attachChild(gameScorePrev);
        attachChild(goals);
        attachChild(against);
        attachChild(txtgameScore);
        attachChild(txtagainst);
        attachChild(txtgameover);
        attachChild(txtgoals);
        attachChild(txtgameScorePrev);
        attachChild(shareButton);
        attachChild(againButton);

        // Starts ad loading at construction, so an interstitial can be ready by the time display
        // asks for one.
        initadd();

    }

    public void display(Scene scene, int Score, Camera camera, Context context, int Goals) {

        // Hiding the HUD and dropping the chase entity keeps the camera still, so the panel stays
        // centred where it is placed.
        camera.getHUD().setVisible(false);
        camera.setChaseEntity(null);
        this.setPosition(camera.getCenterX(), camera.getCenterY());

        totalScore = Score;
        // Best score from preferences, 0 when none has been saved.
        int prevScore = rm.sharedpreferences.getInt("bestscored", 0);

        goals.setText(String.valueOf(Goals));

        gameScore.setText(String.valueOf(totalScore));
        // With no stored best, the best text stays empty unless the branch below fills it.
        if (prevScore > 0)
            gameScorePrev.setText(String.valueOf(prevScore));

        // Shows the stored club name, or nothing if none is saved.
        against.setText(rm.sharedpreferences.getString("club", ""));

        // Example: score 120 and stored best 80 write and show 120, submit 120 and rate
        // achievements on 120. Score 50 against best 80 submits 80 and rates on 80. A tie takes
        // the else branch. Goals always come from this game.
        if (totalScore > prevScore) {
            writeBestScore(totalScore);
            gameScorePrev.setText(String.valueOf(totalScore));

            // Send Google play services highscore
            rm.gh.submitScore(totalScore, context.getString(R.string.leaderboard_id), context);
            handleAchievements(totalScore, context, Goals);

        } else
        {
            // Send Google play services highscore
            rm.gh.submitScore(prevScore, context.getString(R.string.leaderboard_id), context);

            handleAchievements(prevScore, context, Goals);
        }

        // sortChildren sorts this panel's own children, so the 999 z-index draws both score texts
        // above its other children.
        scene.attachChild(this);
        gameScore.setZIndex(999);
        gameScorePrev.setZIndex(999);
        sortChildren();

        // Counter example with the setting at 3: stored counts go 0→1, 1→2, 2→3. On the fourth
        // display, 3 <= 3 shows an ad, resets to 0 and stores 1, so later ads come every third
        // display. parseInt throws if the resource is not an integer.
        if (activity.getString(R.string.show_interstitialAd).equals("true")) {
            int nr = rm.sharedpreferences.getInt("ads", 0);
            int settings = Integer.parseInt(activity.getString(R.string.show_interstitialAd_after_nr_of_popups));
            if (settings <= nr) {
                nr = 0;
                showadd();
            }
            nr++;

            SharedPreferences.Editor editor = rm.sharedpreferences.edit();
            editor.putInt("ads", nr);
            editor.commit();
        }
    }

    /**
     * Thresholds are strict and nested, so each unlock implies the lower ones. Score 350 unlocks
     * starter, 100 and 300; 4 goals unlock first goal and 3 goals.
     */
    public void handleAchievements(int totalScore, Context context, int goals) {
        if (totalScore > 10) {
            rm.gh.unlockAchievement(context.getString(R.string.achievement_starter), context);
            if (totalScore > 100) {
                rm.gh.unlockAchievement(context.getString(R.string.achievement_100_points), context);
                if (totalScore > 300) {
                    rm.gh.unlockAchievement(context.getString(R.string.achievement_300_points), context);
                    if (totalScore > 500) {
                        rm.gh.unlockAchievement(context.getString(R.string.achievement_500_points), context);
                        if (totalScore > 1000) {
                            rm.gh.unlockAchievement(context.getString(R.string.achievement_1000_points), context);
                            if (totalScore > 2000) {
                                rm.gh.unlockAchievement(context.getString(R.string.achievement_2000_points), context);
                            }
                        }
                    }
                }
            }
        }

        //goals
        if (goals > 0) {
            rm.gh.unlockAchievement(context.getString(R.string.achievement_first_goal), context);
            if (goals > 3) {
                rm.gh.unlockAchievement(context.getString(R.string.achievement_3_goals), context);
                if (goals > 5) {
                    rm.gh.unlockAchievement(context.getString(R.string.achievement_5_goals), context);
                    if (goals > 10) {
                        rm.gh.unlockAchievement(context.getString(R.string.achievement_10_goals), context);
                        if (goals > 15) {
                            rm.gh.unlockAchievement(context.getString(R.string.achievement_15_goals), context);
                            if (goals > 20) {
                                rm.gh.unlockAchievement(context.getString(R.string.achievement_20_goals), context);
                            }
                        }
                    }
                }
            }
        }
        // The club count comes from preferences, not from this game; 11 to 15 clubs unlock the
        // first two club achievements.
        int clubs = rm.sharedpreferences.getInt("nrofclubs", 0);
        if (clubs > 5) {
            rm.gh.unlockAchievement(context.getString(R.string.achievement_5_clubs), context);
            if (clubs > 10) {
                rm.gh.unlockAchievement(context.getString(R.string.achievement_10_clubs), context);
                if (clubs > 15) {
                    rm.gh.unlockAchievement(context.getString(R.string.achievement_15_clubs), context);
                }
            }
        }
    }

    /**
     * Chartboost caching runs only when enabled; the AdMob interstitial is always built, and
     * loadAd is posted to the UI thread. Any exception is logged under "Ads" and no ad is loaded.
     */
    public void initadd() {
        try {
            if (activity.getString(R.string.enable_chartboost).equals("true")) {
                Chartboost.cacheInterstitial("Default");
                Chartboost.cacheRewardedVideo("Default");
            }
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(activity.getString(R.string.admob_interstitialAd_id));
            final AdRequest adRequest = new AdRequest.Builder().build();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    interstitial.loadAd(adRequest);
                }
            });
        } catch (Exception e) {
            Log.e("Ads", e.getMessage());
        }
    }

    /**
     * Reads a timestamp from the activity's own private preferences, not from
     * rm.sharedpreferences. If none is stored, it shows the popup. Otherwise it shows one only
     * once five days have passed since that time; for example, a time stored on a Monday at noon
     * allows ads again after Saturday at noon.
     */
    public void showadd() {
        long test = activity.getPreferences(Context.MODE_PRIVATE).getLong("adsdisabled2", 0);
        if (test > 0) {
            Calendar c = Calendar.getInstance();
            Date savedDate = new Date(test);
            c.setTime(savedDate);
            c.add(Calendar.DATE, 5);
            Date resultdate = new Date(c.getTimeInMillis());
            Date nowDate = new Date(System.currentTimeMillis());
            if (resultdate.before(nowDate)) {
                showPopup();
            }
        } else {
            showPopup();
        }
    }

    /**
     * Prefers a cached Chartboost interstitial when Chartboost is enabled. Otherwise it checks the
     * AdMob interstitial on the UI thread, and if that is not loaded yet, nothing is shown this
     * time.
     */
    public void showPopup() {
        try {
            if (activity.getString(R.string.enable_chartboost).equals("true") && Chartboost.hasInterstitial("Default")) {
                Chartboost.showInterstitial("Default");
            } else {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.v("Adview", e.getMessage());
        }
    }

    /**
     * commit writes synchronously, so the new best is stored before display goes on.
     */
    public void writeBestScore(int totalScore) {
        SharedPreferences.Editor editor = rm.sharedpreferences.edit();
        editor.putInt("bestscored", totalScore);
        editor.commit();
    }

}
