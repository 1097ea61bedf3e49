// Stand-in for AndEngine's RotationModifier: changes an entity's rotation linearly over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
    private final float mFrom, mTo;

    public RotationModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pPercentageDone) {
        pEntity.setRotation(interpolate(mFrom, mTo, pPercentageDone));
    }
}
