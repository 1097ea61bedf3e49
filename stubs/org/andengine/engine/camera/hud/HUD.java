// Stand-in for AndEngine's HUD: a camera scene fixed to the view, laid over the scene and offered
// each touch before it.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
    public HUD() {
        super(null);
        setBackgroundEnabled(false);
    }
}
