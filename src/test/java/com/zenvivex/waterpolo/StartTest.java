/*
 * Starts the game through GameDriver under Robolectric and checks the splash, the main menu's
 * title, item labels and positions, and whether menu music plays with the sound setting on or off.
 */
package com.zenvivex.waterpolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;


import com.zenvivex.waterpolo.object.TextSpriteMenuItem;
import com.zenvivex.waterpolo.scene.MainMenuScene;
import com.zenvivex.waterpolo.scene.SplashScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The game starts on its splash, then shows the main menu with its music. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashThenMenuWithTitleFiveItemsAndMusic() {
        GameDriver game = new GameDriver();
        assertTrue(game.scene() instanceof SplashScene);
        game.toMenu();
        Scene menu = game.scene();
        assertTrue(menu instanceof MainMenuScene);
        assertEquals("Water Polo", ((Text) findText(menu)).getText().toString());

        Scene items = menu.getChildScene();
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < items.getChildCount(); i++) {
            TextSpriteMenuItem item = (TextSpriteMenuItem) items.getChildByIndex(i);
            // Each item is written as label@x,y with coordinates cut to whole numbers.
            labels.add(item.mText.getText() + "@" + (int) item.getX() + "," + (int) item.getY());
        }
        // Items come in add order, not screen order: sorted by y they run Single player,
        // Multiplayer, Achievements, Leaderboard, Settings, 70 px apart.
        assertEquals(List.of("Single player@600,350", "Leaderboard@600,140", "Achievements@600,210",
                "Settings@600,70", "Multiplayer@600,280"), labels);
        assertTrue(game.resources().menuSound.isPlaying());
    }

    @Test
    public void soundSettingOffKeepsTheMenuSilent() {
        // The setting is written before the driver starts the game, so it is already stored when
        // the menu is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("sound", false).commit();
        GameDriver game = new GameDriver().toMenu();
        assertTrue(game.scene() instanceof MainMenuScene);
        assertFalse(game.resources().menuSound.isPlaying());
    }

    /**
     * Returns the first Text child of the scene, taken as the menu title; without one the test
     * fails.
     */
    private static IEntity findText(Scene scene) {
        for (int i = 0; i < scene.getChildCount(); i++) {
            if (scene.getChildByIndex(i) instanceof Text) {
                return scene.getChildByIndex(i);
            }
        }
        throw new AssertionError("no title");
    }
}
