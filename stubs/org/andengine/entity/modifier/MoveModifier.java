// Stand-in for AndEngine's MoveModifier (AnchorCenter argument order: from x, from y, to x, to y):
// moves an entity in a straight line over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {
    private final float mFromX, mFromY, mToX, mToY;

    public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
        super(pDuration);
        mFromX = pFromX;
        mFromY = pFromY;
        mToX = pToX;
        mToY = pToY;
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pPercentageDone) {
        pEntity.setPosition(interpolate(mFromX, mToX, pPercentageDone),
                interpolate(mFromY, mToY, pPercentageDone));
    }
}
