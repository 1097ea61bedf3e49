/*
 * Sets up the game in the order AndEngine's BaseGameActivity calls its hooks: engine options, then
 * the content view, resources, the scene and its population. The camera and the banner go into
 * fields because onCreateResources passes both to ResourcesManager, which the scenes use later.
 * SceneManager supplies the first scene through the engine's callback and, two seconds later, the
 * menu. From then on the back key goes to whichever scene SceneManager records as current.
 */
package com.zenvivex.waterpolo;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvivex.waterpolo.base.GameHelper;
import com.zenvivex.waterpolo.manager.AdviewManager;
import com.zenvivex.waterpolo.manager.ResourcesManager;
import com.zenvivex.waterpolo.manager.SceneManager;
import com.zenvivex.waterpolo.object.CustomCamera;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: an 800x480 landscape camera, the games sign-in helper and a banner ad that
 * stays hidden until a game shows it. It shows the splash scene, then the menu after 2 seconds, and
 * hands the back key to the current scene.
 */
public class GameActivity extends BaseGameActivity {

    private CustomCamera camera;
    private GameHelper gameHelper;
    private AdView adView;

    @Override
    public EngineOptions onCreateEngineOptions() {
        camera = new CustomCamera(0, 0, 800, 480);
        // The first argument asks for full screen, and the fixed landscape orientation matches the
        // camera's 800 by 480 size.
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, camera);
    }

    @Override
    protected void onSetContentView() {
        super.onSetContentView();
        adView = new AdView(this);
        adView.setVisibility(View.GONE);
        // The ad is requested while the banner is hidden, so it can already be loaded when a scene
        // makes the banner visible.
        adView.loadAd(new AdRequest.Builder().build());
        addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Kept in a static field so code outside this activity can reach the banner.
        AdviewManager.adview = adView;
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        gameHelper = new GameHelper(this);
        // The camera field is already set here, because the engine calls onCreateEngineOptions
        // before onCreateResources.
        ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager(), gameHelper,
                getString(R.string.leaderboard_id), adView);
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Removes the spent timer from the engine before switching to the menu.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            // Returning true consumes the key, so the default back handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
