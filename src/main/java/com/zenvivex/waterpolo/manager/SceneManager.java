/*
 * Moves the game between its splash, menu and game scenes. Each switch comes with the resource
 * loads and unloads it needs and disposes the scene being left. The single, eagerly created
 * instance records the current scene, and setScene keeps that in step with the engine. Calls must
 * follow the flow createSplashScene, createMenuScene, then loadGameScene, recreateGameScene and
 * loadMenuScene as the player moves on, because each method disposes a scene field that an earlier
 * step fills.
 */
package com.zenvivex.waterpolo.manager;

import com.zenvivex.waterpolo.base.BaseScene;
import com.zenvivex.waterpolo.scene.GameScene;
import com.zenvivex.waterpolo.scene.MainMenuScene;
import com.zenvivex.waterpolo.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that switches between the splash, menu and game scenes, loading and unloading their
 * resources through the ResourcesManager. It keeps the current scene for the back key.
 */
public class SceneManager {

    private static final SceneManager INSTANCE = new SceneManager();

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene gameScene;
    private BaseScene currentScene;

    public enum SceneType {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
    }

    public void setScene(BaseScene scene) {
        ResourcesManager.getInstance().engine.setScene(scene);
        currentScene = scene;
    }

    public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        // The engine has no scene yet, so the splash reaches it through the creation callback
        // instead of setScene.
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void createMenuScene() {
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        setScene(menuScene);
        // The splash is disposed only after the menu is on screen, so the engine never shows a
        // scene whose resources are gone.
        splashScene.disposeScene();
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene = null;
    }

    public void loadGameScene(final Engine mEngine) {
        // The menu scene is disposed before its textures are unloaded.
        menuScene.disposeScene();
        ResourcesManager.getInstance().unloadMenuTextures();
        ResourcesManager.getInstance().loadGameResources();
        gameScene = new GameScene();
        setScene(gameScene);
    }

    public void recreateGameScene(final Engine mEngine) {
        // Game resources stay loaded here, and only a fresh scene replaces the old one.
        gameScene.disposeScene();
        gameScene = new GameScene();
        setScene(gameScene);
    }

    public void loadMenuScene(final Engine mEngine) {
        gameScene.disposeScene();
        ResourcesManager.getInstance().unloadGameTextures();
        // Only textures are reloaded, which relies on loadMenuResources having already run in
        // createMenuScene.
        ResourcesManager.getInstance().loadMenuTextures();
        ResourcesManager.getInstance().showAd(false);
        menuScene = new MainMenuScene();
        setScene(menuScene);
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }
}
