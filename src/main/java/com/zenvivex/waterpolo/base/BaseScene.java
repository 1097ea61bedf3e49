/*
 * Base class for game scenes. The constructor copies the engine, activity, vertex buffer manager
 * and camera from the ResourcesManager singleton into protected fields, then calls createScene.
 * Subclasses therefore build their content during the superclass constructor, using these shared
 * fields.
 */
package com.zenvivex.waterpolo.base;

import android.app.Activity;

import com.zenvivex.waterpolo.manager.ResourcesManager;
import com.zenvivex.waterpolo.manager.SceneManager;
import com.zenvivex.waterpolo.object.CustomCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;

    protected CustomCamera camera;

    public BaseScene() {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        // Java runs createScene before any subclass field initializers, so it can rely only on the
        // fields assigned just above. Subclass fields set in their declarations still hold default
        // values here.
        createScene();

    }

    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------
    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();

    public abstract void createMultiplayerGame();

}
