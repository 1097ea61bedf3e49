// Stand-in for AndEngine's LoopEntityModifier: starts its modifier again each time it finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
    private final IEntityModifier mEntityModifier;

    public LoopEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifier = pEntityModifier;
    }

    @Override
    public void onUpdate(float pSecondsElapsed, IEntity pEntity) {
        // Time beyond the end of a pass is lost here, because the inner modifier clamps to its
        // duration; AndEngine's loop carries that remainder into the next pass.
        mEntityModifier.onUpdate(pSecondsElapsed, pEntity);
        if (mEntityModifier.isFinished()) {
            mEntityModifier.reset();
        }
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void reset() {
        mEntityModifier.reset();
    }
}
