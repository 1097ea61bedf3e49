// Stand-in for AndEngine's Engine: while running it ticks on the Android main looper at 60 frames a
// second, updating its update handlers, the scene and the camera, then walking the draw pass (no
// renderer). Touches on its view are turned into scene coordinates (y up) and offered to the
// camera's HUD, then to the scene. It owns the texture, font and music managers.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

public class Engine implements View.OnTouchListener {
    private static final long FRAME_MILLISECONDS = 1000 / 60;

    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final GLState mGLState = new GLState();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastFrameMilliseconds) / 1000f;
            mLastFrameMilliseconds = now;
            // The tick reposts itself before updating, at a fixed 16 ms interval (1000 / 60 in
            // integer arithmetic) on the main looper; AndEngine's base Engine instead updates on
            // its own update thread as fast as it can.
            mHandler.postDelayed(this, FRAME_MILLISECONDS);
            onUpdate(secondsElapsed);
        }
    };
    private Scene mScene;
    private boolean mRunning;
    private long mLastFrameMilliseconds;

    public Engine(EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastFrameMilliseconds = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    public void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
            handler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        mCamera.onUpdate(pSecondsElapsed);
        if (mScene != null) {
            mScene.onDraw(mGLState, mCamera);
        }
        if (mCamera.getHUD() != null) {
            mCamera.getHUD().onDraw(mGLState, mCamera);
        }
    }

    @Override
    public boolean onTouch(View pView, MotionEvent pMotionEvent) {
        float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : mCamera.getWidth();
        float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : mCamera.getHeight();
        TouchEvent touch = new TouchEvent(pMotionEvent.getActionMasked(),
                mCamera.getXMin() + pMotionEvent.getX() / viewWidth * mCamera.getWidth(),
                mCamera.getYMin() + (1 - pMotionEvent.getY() / viewHeight) * mCamera.getHeight());
        HUD hud = mCamera.getHUD();
        if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(touch)) {
            return true;
        }
        // Touches are handled even while the engine is stopped, and false comes back when neither
        // the HUD nor the scene takes one; AndEngine's Engine ignores touches unless it is running
        // and otherwise answers true.
        return mScene != null && mScene.onSceneTouchEvent(touch);
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }
}
