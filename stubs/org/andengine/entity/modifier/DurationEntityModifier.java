// Stand-in for the base of AndEngine's timed entity modifiers: moves a property linearly from its
// start to its end value over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier implements IEntityModifier {
    private final float mDuration;
    private float mSecondsElapsed;
    private boolean mFinished;

    protected DurationEntityModifier(float pDuration) {
        mDuration = pDuration;
    }

    @Override
    public void onUpdate(float pSecondsElapsed, IEntity pEntity) {
        if (mFinished) {
            return;
        }
        mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
        onSetValues(pEntity, mDuration > 0 ? mSecondsElapsed / mDuration : 1);
        mFinished = mSecondsElapsed >= mDuration;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mFinished = false;
    }

    protected static float interpolate(float pFrom, float pTo, float pPercentageDone) {
        return pFrom + (pTo - pFrom) * pPercentageDone;
    }

    protected abstract void onSetValues(IEntity pEntity, float pPercentageDone);
}
