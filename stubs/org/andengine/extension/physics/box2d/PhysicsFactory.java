// Stand-in for AndEngine's Box2D extension PhysicsFactory: fixture definitions, and circle and box
// bodies sized from an entity's scaled size at its scene position (32 pixels a metre).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.IEntity;

public final class PhysicsFactory {
    private static final float RATIO = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

    private PhysicsFactory() {
    }

    /**
     * Only density, restitution and friction are set; AndEngine's overloads can also set the
     * sensor flag and the collision filter.
     */
    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    public static Body createCircleBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyDef.BodyType pBodyType,
                                        FixtureDef pFixtureDef) {
        CircleShape circle = new CircleShape();
        circle.setRadius(pEntity.getWidthScaled() / 2 / RATIO);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, circle);
    }

    public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyDef.BodyType pBodyType,
                                     FixtureDef pFixtureDef) {
        PolygonShape box = new PolygonShape();
        box.setAsBox(pEntity.getWidthScaled() / 2 / RATIO, pEntity.getHeightScaled() / 2 / RATIO);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, box);
    }

    private static Body createBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyDef.BodyType pBodyType,
                                   FixtureDef pFixtureDef, Shape pShape) {
        // The entity's rotation is not read, so every body starts at angle zero; AndEngine's
        // factory sets the body's angle from the entity's rotation.
        float[] center = pEntity.getSceneCenterCoordinates();
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(center[0] / RATIO, center[1] / RATIO);
        Body body = pPhysicsWorld.createBody(bodyDef);
        pFixtureDef.shape = pShape;
        body.createFixture(pFixtureDef);
        pShape.dispose();
        return body;
    }
}
