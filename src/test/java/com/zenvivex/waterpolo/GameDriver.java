package com.zenvivex.waterpolo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivex.waterpolo.manager.ResourcesManager;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Plays the game as a player would: starts GameActivity, lets the clock run and touches its view at
 * camera coordinates (800x480, y up).
 */
class GameDriver {

    final GameActivity activity;

    GameDriver() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Lets the splash pass; the menu comes 2 seconds after the start. */
    GameDriver toMenu() {
        advance(2.5);
        return this;
    }

    void advance(double seconds) {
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
        float width = view.getWidth() > 0 ? view.getWidth() : 800;
        float height = view.getHeight() > 0 ? view.getHeight() : 480;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x / 800 * width, (1 - y / 480) * height, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
