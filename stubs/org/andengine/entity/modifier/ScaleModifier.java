// Stand-in for AndEngine's ScaleModifier: changes an entity's scale linearly over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
    private final float mFrom, mTo;

    public ScaleModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pPercentageDone) {
        pEntity.setScale(interpolate(mFrom, mTo, pPercentageDone));
    }
}
