/*
 * An abstract swimmer sprite bound to a circular Box2D body. Each physics step, its connector
 * copies the body's position (not its rotation) to the sprite and advances the camera. While
 * running it sets the vertical velocity to goalsScored + 5; otherwise it zeroes the velocity. It
 * calls onDie when y reaches 0 and keeps the ball sprite at offset (+10,+35). The constructor
 * builds the body, makes the camera chase this sprite and records the start point for onRestart;
 * subclasses supply onDie.
 */
package com.zenvivex.waterpolo.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.zenvivex.waterpolo.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Player extends AnimatedSprite {

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    public Body body;

    /**
     * Read on every physics step to choose between driving forward and standing still.
     */
    private boolean canRun = false;

    private int footContacts = 0;

    private float startX = 0, startY = 0, level = 0;
    /**
     * Drives forward speed: with 3 goals the vertical velocity is 8.
     */
    public int goalsScored = 0;

    private boolean bDoubleShoot = false;
    private boolean bSmall= false;
    public AnimatedSprite ball;

    // ---------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------

    public Player(float pX, float pY, VertexBufferObjectManager vbo, Camera camera,
                  PhysicsWorld physicsWorld, AnimatedSprite _ball) {

        super(pX, pY, ResourcesManager.getInstance().player_region, vbo);

        createPhysics(camera, physicsWorld);

        camera.setChaseEntity(this);

        startY = pY;
        startX = pX;

        ball = _ball;
        ball.setY(getY() + 35);
        ball.setX(getX() + 10);
    }

    public boolean getDoubleShoot() {
        return bDoubleShoot;
    }
    public  boolean getSmall(){
        return bSmall;
    }

    public void setDoubleShoot(boolean b) {
        if (b){
            // Tile 1 is the frame shown while double shoot is on, tile 0 otherwise.
            setCurrentTileIndex(1);
        } else {
            setCurrentTileIndex(0);
        }
        bDoubleShoot = b;
    }

    public void setSmall(boolean b) {
        if (b){
            setScale(0.5f);
        } else {
            setScale(1f);
        }
        bSmall = b;
    }

    private void createPhysics(final Camera camera, PhysicsWorld physicsWorld) {


        // the body is sized from the sprite at 0.7 scale, then the sprite is drawn at 0.9
        setScale(0.7f);
        // Density, elasticity and friction are all 0.
        body = PhysicsFactory.createCircleBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0, 0f, 0f));
        body.setUserData("player");
        setScale(0.9f);

        // true/false updates position but not rotation, so rotations set by move are not
        // overwritten by the body's angle.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false) {
            @Override
            public void onUpdate(float pSecondsElapsed) {


                super.onUpdate(pSecondsElapsed);
                camera.onUpdate(0.1f);

                // Runs on every step while y <= 0, so onDie may be called repeatedly.
                if (getY() <= 0) {
                    onDie();
                }

                if (canRun) {
                    // The x velocity is kept so steering survives; with 2 goals the body moves at
                    // (vx, 7).
                    body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, goalsScored +5 ));
                }else{
                    // Both axes are zeroed, so steering stops too.
                    body.setLinearVelocity(0, 0);
                }

                // The ball is placed after super has synced the sprite, so it follows the current
                // position.
                ball.setY(getY() + 35);
                ball.setX(getX() + 10);
            }
        });
    }

    // ---------------------------------------------
    // CLASS LOGIC
    // ---------------------------------------------

    public void SpeedUp(float _level) {
        level = _level;
    }

    public void setRunning(boolean run) {
        canRun = run;

        if (canRun) {
            // The player loops frames 0–2 at 150 ms and the ball loops frames 0–1 at 200 ms.
            animate(new long[]{150, 150, 150}, 0, 2, true);
            ball.animate(new long[]{200, 200}, 0, 1, true);
        } else {
            this.stopAnimation();
            ball.stopAnimation();
        }
    }

    public boolean CanJump() {
        return footContacts >= 1;
    }

    /**
     * Cancels horizontal velocity only when moving toward the given side: with rightside true, vx
     * = 7 becomes 0 but vx = -7 is kept.
     */
    public void Side(boolean rightside) {
        if (rightside) {
            if (body.getLinearVelocity().x > 0) {
                body.setLinearVelocity(new Vector2(0, body.getLinearVelocity().y));
            }
        } else {
            if (body.getLinearVelocity().x < 0) {
                body.setLinearVelocity(new Vector2(0, body.getLinearVelocity().y));
            }
        }
    }


    /**
     * straight zeroes vx and snaps rotation to 0. A turn sets vx to ±7, keeps vy, and animates
     * rotation over 0.1 s from 0 to the current rotation ±45, so repeated turns add up.
     */
    public void move(boolean right, boolean straight) {

        if (straight) {
            body.setLinearVelocity(new Vector2(0, body.getLinearVelocity().y));

            this.setRotation(0);
        } else {
            if (right) {
                this.registerEntityModifier(new RotationModifier(0.1f, 0, this.getRotation() + 45));

                body.setLinearVelocity(new Vector2(7, body.getLinearVelocity().y));
            } else {

                this.registerEntityModifier(new RotationModifier(0.1f, 0, this.getRotation() - 45));

                body.setLinearVelocity(new Vector2(-7, body.getLinearVelocity().y));
            }
        }
    }

    public void onRestart() {
        // The body is moved with the sprite, or the connector would put the sprite back; the
        // velocity is kept.
        this.setPosition(startX, startY);
        // Box2D uses meters at 32 pixels each: a start of (320,64) becomes (10,2).
        body.setTransform(startX / 32, startY / 32, body.getAngle());
    }

    public abstract void onDie();

}
