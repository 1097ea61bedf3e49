/*
 * Builds and shows the result panel for an online match, using the same window region, fonts and
 * layout style as the single-player panel. The constructor attaches only the title, score,
 * opponent captions and values, and the two buttons. displayOnline centres the panel on the
 * camera, sets a won or lost title and shows the score and the opponent. It updates the stored
 * best score, submits to the leaderboard and unlocks achievements as the single-player flow does,
 * then attaches the panel. No ads are involved.
 */
package com.zenvivex.waterpolo.extras;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.zenvivex.waterpolo.R;
import com.zenvivex.waterpolo.manager.ResourcesManager;
import com.zenvivex.waterpolo.object.TextSpriteMenuItem;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class MultiplayerLevelCompleteWindow extends Sprite {

    public int totalScore = 0;
    private ResourcesManager rm;
    private Activity activity;
    private Text txtgameover, txtgameScore, txtgameScorePrev, txtgoals, txtagainst;
    private Text gameScore, gameScorePrev, goals, against;
    private VertexBufferObjectManager vbom;
    public TextSpriteMenuItem shareButton, againButton;

    public MultiplayerLevelCompleteWindow(VertexBufferObjectManager pSpriteVertexBufferObject,
                                          ResourcesManager _rm,
                                          Camera camera,
                                          Activity pActivity) {
        super(0, 0, 650, 400, _rm.complete_window_region, pSpriteVertexBufferObject);

        vbom = pSpriteVertexBufferObject;
        rm = _rm;
        activity = pActivity;

        // displayOnline later replaces this with "You Won" or "You Lost", which must fit within
        // the capacity set here from the caption's length.
        txtgameover = new Text(0, 0, rm.font, activity.getString(R.string.game_over), activity.getString(R.string.game_over).length(), new TextOptions(HorizontalAlign.CENTER), vbom);

        txtgameScore = new Text(0, 0, rm.fontsmall, activity.getString(R.string.score), activity.getString(R.string.score).length(), new TextOptions(HorizontalAlign.LEFT), vbom);

        txtgoals = new Text(0, 0, rm.fontsmall, activity.getString(R.string.goals), activity.getString(R.string.goals).length(), new TextOptions(HorizontalAlign.LEFT), vbom);
        txtagainst = new Text(0, 0, rm.fontsmall, activity.getString(R.string.against), activity.getString(R.string.against).length(), new TextOptions(HorizontalAlign.LEFT), vbom);

        gameScore = new Text(0, 0, rm.fontsmalldark, "", 15, new TextOptions(HorizontalAlign.LEFT), vbom);
        gameScorePrev = new Text(0, 0, rm.fontsmalldark, "", 30, new TextOptions(HorizontalAlign.LEFT), vbom);

        goals = new Text(0, 0, rm.fontsmalldark, "", 15, new TextOptions(HorizontalAlign.LEFT), vbom);
        // Room for 15 characters; displayOnline writes the opponent name plus score here, for
        // example "Ann (12)" at 8 characters.
        against = new Text(0, 0, rm.fontsmalldark, "", 15, new TextOptions(HorizontalAlign.LEFT), vbom);


        shareButton = new TextSpriteMenuItem(0, rm.button_region, rm.fontsmall, activity.getString(R.string.facebook_thanks), pSpriteVertexBufferObject);
        againButton = new TextSpriteMenuItem(0, rm.button_region, rm.fontsmall, activity.getString(R.string.playagain), pSpriteVertexBufferObject);

        txtgameover.setPosition(330, 335);

        txtgameScore.setPosition(110, 270);
        gameScore.setPosition(270, 270);
        gameScorePrev.setPosition(530, 270);

        txtagainst.setPosition(110, 235);
        against.setPosition(350, 235);

        shareButton.setPosition(330, 160);
        againButton.setPosition(330, 90);

        shareButton.mText.setColor(Color.GRAY);
        againButton.mText.setColor(Color.GRAY);

        // Only these seven children are drawn.
        attachChild(gameScore);
        attachChild(against);
        attachChild(txtgameScore);
        attachChild(txtagainst);
        attachChild(txtgameover);
        attachChild(shareButton);
        attachChild(againButton);

    }

    /**
     * won chooses the title. username and otherScore describe the opponent, and otherScore may be
     * empty.
     */
    public void displayOnline(Scene scene, int Score, Camera camera, Context context, int Goals, String username, String otherScore, boolean won) {

        camera.getHUD().setVisible(false);
        camera.setChaseEntity(null);
        this.setPosition(camera.getCenterX(), camera.getCenterY());
        if (won)
            txtgameover.setText("You Won");
        else txtgameover.setText("You Lost");
        totalScore = Score;
        // Uses the same "bestscored" key as the single-player panel, so both modes share one best
        // score.
        int prevScore = rm.sharedpreferences.getInt("bestscored", 0);

        goals.setText(String.valueOf(Goals));

        gameScore.setText(String.valueOf(totalScore));
        if (prevScore > 0)
            gameScorePrev.setText(String.valueOf(prevScore));

        // Example: "Ann" with "12" shows "Ann (12)", and "Ann" with "" shows just "Ann".
        if (otherScore.length() > 0)
            against.setText(username + " (" + otherScore + ")");
        else
            against.setText(username);
        // Same rule as single-player: the higher of score and stored best is submitted and rated,
        // and a tie takes the else branch.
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

        // Sorting applies the 999 z-index among this panel's children.
        scene.attachChild(this);
        gameScore.setZIndex(999);
        gameScorePrev.setZIndex(999);
        sortChildren();

    }

    /**
     * Same nested strict thresholds as the single-player panel; 6 goals unlock first goal, 3 goals
     * and 5 goals.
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
        // The club count comes from preferences, not from this match.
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
     * Synchronous commit to the shared "bestscored" key.
     */
    public void writeBestScore(int totalScore) {
        SharedPreferences.Editor editor = rm.sharedpreferences.edit();
        editor.putInt("bestscored", totalScore);
        editor.commit();
    }

}
