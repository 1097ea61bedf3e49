// Stand-in for AndEngine's ParallaxBackground: a colour with layers that scroll by their own factor
// times the parallax value.
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

import java.util.ArrayList;
import java.util.List;

public class ParallaxBackground extends Background {
    public static class ParallaxEntity {
        protected final float mParallaxFactor;
        protected final IEntity mEntity;

        public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {
            mParallaxFactor = pParallaxFactor;
            mEntity = pEntity;
        }

        public float getParallaxFactor() {
            return mParallaxFactor;
        }

        public IEntity getEntity() {
            return mEntity;
        }
    }

    private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
    protected float mParallaxValue;

    public ParallaxBackground(float pRed, float pGreen, float pBlue) {
        super(pRed, pGreen, pBlue);
    }

    public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
        mParallaxEntities.add(pParallaxEntity);
    }

    public List<ParallaxEntity> getParallaxEntities() {
        return mParallaxEntities;
    }

    public float getParallaxValue() {
        return mParallaxValue;
    }

    public void setParallaxValue(float pParallaxValue) {
        mParallaxValue = pParallaxValue;
    }
}
