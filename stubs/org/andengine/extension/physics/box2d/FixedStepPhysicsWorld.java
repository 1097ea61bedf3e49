// Stand-in for AndEngine's Box2D extension FixedStepPhysicsWorld: steps the world in fixed steps of
// 1/stepsPerSecond, as many as the elapsed time holds (at most a few per update).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
    private static final int MAXIMUM_STEPS_PER_UPDATE = 10;

    private final float mTimeStep;
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
        super(pGravity, pAllowSleep);
        mTimeStep = 1f / pStepsPerSecond;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mSecondsElapsedAccumulator += pSecondsElapsed;
        int steps = 0;
        while (mSecondsElapsedAccumulator >= mTimeStep && steps < MAXIMUM_STEPS_PER_UPDATE) {
            mWorld.step(mTimeStep, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
            mSecondsElapsedAccumulator -= mTimeStep;
            steps++;
        }
        if (steps == MAXIMUM_STEPS_PER_UPDATE) {
            mSecondsElapsedAccumulator = 0;
        }
        mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
    }
}
