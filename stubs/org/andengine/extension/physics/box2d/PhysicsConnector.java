// Stand-in for AndEngine's Box2D extension PhysicsConnector: after each physics step it puts its
// entity where its body is (and turns it with the body when asked).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.util.math.MathUtils;

public class PhysicsConnector implements IUpdateHandler {
    protected final IEntity mEntity;
    protected final Body mBody;
    protected final boolean mUpdatePosition;
    protected final boolean mUpdateRotation;
    /**
     * The ratio is fixed at the default here, whereas AndEngine's connector can also take a ratio
     * as a constructor argument.
     */
    protected final float mPixelToMeterRatio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

    public PhysicsConnector(IEntity pEntity, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
        mEntity = pEntity;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    public IEntity getEntity() {
        return mEntity;
    }

    public Body getBody() {
        return mBody;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mUpdatePosition) {
            Vector2 position = mBody.getPosition();
            mEntity.setPosition(position.x * mPixelToMeterRatio, position.y * mPixelToMeterRatio);
        }
        if (mUpdateRotation) {
            mEntity.setRotation(-MathUtils.radToDeg(mBody.getAngle()));
        }
    }
}
