// Stand-in for AndEngine's Background: a plain colour.
package org.andengine.entity.scene.background;

public class Background implements IBackground {
    private final float mRed, mGreen, mBlue;

    public Background(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
    }
}
