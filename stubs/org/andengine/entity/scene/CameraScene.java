// Stand-in for AndEngine's CameraScene: a scene laid out in the camera's own coordinates (0,0 at
// the bottom-left of the view) rather than the world's.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
    protected Camera mCamera;

    public CameraScene(Camera pCamera) {
        mCamera = pCamera;
    }

    public void setCamera(Camera pCamera) {
        mCamera = pCamera;
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        return super.onSceneTouchEvent(toCameraCoordinates(pSceneTouchEvent));
    }

    protected TouchEvent toCameraCoordinates(TouchEvent pSceneTouchEvent) {
        return new TouchEvent(pSceneTouchEvent.getAction(),
                pSceneTouchEvent.getX() - mCamera.getXMin(), pSceneTouchEvent.getY() - mCamera.getYMin());
    }
}
