package com.zenvivex.waterpolo.object;

import org.andengine.engine.camera.BoundCamera;

/**
 * The game's camera: a bound camera, so a scene can keep the view inside the pool while it chases
 * the player.
 */
public class CustomCamera extends BoundCamera {

    public CustomCamera(float pX, float pY, float pWidth, float pHeight) {
        // Bounds stay off until a scene sets and enables them.
        super(pX, pY, pWidth, pHeight);
    }
}
