// Stand-in for AndEngine's Background: nothing is drawn, so it keeps no colour.
package org.andengine.entity.scene.background;

public class Background implements IBackground {
    @Override
    public void onUpdate(float pSecondsElapsed) {
    }
}
