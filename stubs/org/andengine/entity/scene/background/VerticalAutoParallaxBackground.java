// Stand-in for the community VerticalAutoParallaxBackground add-on to AndEngine: a vertical parallax
// background whose parallax value grows by a fixed amount each second.
package org.andengine.entity.scene.background;

public class VerticalAutoParallaxBackground extends VerticalParallaxBackground {
    private final float mParallaxChangePerSecond;

    public VerticalAutoParallaxBackground(float pRed, float pGreen, float pBlue,
                                          float pParallaxChangePerSecond) {
        super(pRed, pGreen, pBlue);
        mParallaxChangePerSecond = pParallaxChangePerSecond;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        mParallaxValue += mParallaxChangePerSecond * pSecondsElapsed;
    }
}
