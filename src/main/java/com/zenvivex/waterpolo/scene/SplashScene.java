package com.zenvivex.waterpolo.scene;

import com.zenvivex.waterpolo.base.BaseScene;
import com.zenvivex.waterpolo.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * First scene: the splash image in the middle of the screen while the menu resources load.
 */
public class SplashScene extends BaseScene {

    private Sprite splash;

    @Override
    public void createScene() {
        // 400,240 is the centre of the 800x480 camera.
        splash = new Sprite(400, 240, resourcesManager.splash_region, vbom);
        attachChild(splash);
    }

    /**
     * Back does nothing during the splash; the activity still consumes the key.
     */
    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        // This only detaches the sprite. SceneManager unloads the splash texture after this call.
        splash.detachSelf();
    }

    @Override
    public void createMultiplayerGame() {
    }
}
