// Stand-in for AndEngine's AlphaModifier: changes an entity's alpha linearly over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
    private final float mFrom, mTo;

    public AlphaModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pPercentageDone) {
        pEntity.setAlpha(interpolate(mFrom, mTo, pPercentageDone));
    }
}
