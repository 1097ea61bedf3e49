/*
 * Moves a sprite in a straight line from its start point toward a target. The unit direction is
 * worked out once in the constructor, and each update adds speed times that direction to the
 * position. Each managed update first checks whether the sprite's y has gone more than 50 past the
 * camera's edge at centerY + height/2; if so, it hides the sprite and stops its updates. Otherwise
 * it moves while active. activate shows the sprite and restarts updates; deactivate only stops the
 * movement.
 */
package com.zenvivex.waterpolo.object;

import com.zenvivex.waterpolo.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedLaser extends AnimatedSprite {

    private Camera camera;

    private PhysicsWorld physicsWorld;

    private ResourcesManager resourceManager;

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private int speed = 10;

    /**
     * The target point, used only to derive the direction.
     */
    private float newX, newY;

    /**
     * Components of the unit direction from the start point to the target; the move step
     * multiplies them by speed.
     */
    private double accelerationX, accelerationY;

    private VertexBufferObjectManager vbo;

    /**
     * Gates movement; cleared by deactivate or on leaving the view.
     */
    protected boolean active = true;

    // ---------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------

    public AnimatedLaser(float FromX, float FromY,float ToX, float ToY, ITiledTextureRegion laser_region, VertexBufferObjectManager vbom, Camera c, PhysicsWorld p, ResourcesManager rs) {
        super(FromX, FromY, laser_region, vbom);
        this.newX = ToX;
        this.newY = ToY;
        // unit direction from the start point towards the target
        double dx = newX - this.mX;
        double dy = newY - this.mY;
        // Example: from (0,0) to (30,40), the length is 50 and the direction is (0.6,0.8), so each
        // move adds (6,8) at speed 10.
        double length = Math.sqrt(dx * dx + dy * dy);
        accelerationX = dx / length;
        accelerationY = dy / length;
        this.camera = c;
        this.physicsWorld = p;
        this.resourceManager = rs;
        this.vbo = vbom;
    }

    // ---------------------------------------------
    // CLASS LOGIC
    // ---------------------------------------------
    public void activate(){
        active = true;
        this.setVisible(true);
        this.setIgnoreUpdate(false);

    }

    /**
     * The sprite stays visible and keeps being updated, so it is drawn in place until activate or
     * leaving the view hides it.
     */
    public void deactivate(){
        active = false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        // hide and stop once the laser has left the bottom of the camera view
        if (this.getY() - 50 > camera.getCenterY() + (camera.getHeight() / 2)) {

            this.setVisible(false);
            this.setIgnoreUpdate(true);
            active = false;
        }
        // The position is advanced before super, so the animation frame advances from the new
        // position.
        if (active){
            this.move();
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    protected void move() {

        // The step is per frame: pSecondsElapsed is not used, so each update moves exactly speed
        // units along the direction.
        setPosition((float) (mX + accelerationX * speed), (float) (mY + accelerationY * speed));

    }

}
