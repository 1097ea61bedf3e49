// Stand-in for AndEngine's ParallaxBackground: a colour with its layers and a parallax value; nothing
// is drawn, so the layers are only kept.
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

import java.util.ArrayList;

public class ParallaxBackground extends Background {
    public static class ParallaxEntity {
        protected final IEntity mEntity;

        public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {
            mEntity = pEntity;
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
}
