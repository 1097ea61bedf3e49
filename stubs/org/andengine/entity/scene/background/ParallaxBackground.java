// Stand-in for AndEngine's ParallaxBackground: nothing is drawn, so its layers are not kept.
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

public class ParallaxBackground extends Background {
    public static class ParallaxEntity {
        public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {
        }
    }

    public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
    }
}
