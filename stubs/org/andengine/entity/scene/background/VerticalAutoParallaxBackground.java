// Stand-in for the community VerticalAutoParallaxBackground add-on to AndEngine: a vertical parallax
// background that scrolls by itself; nothing is drawn, so no scroll is kept.
package org.andengine.entity.scene.background;

public class VerticalAutoParallaxBackground extends VerticalParallaxBackground {
    public VerticalAutoParallaxBackground(float pRed, float pGreen, float pBlue,
                                          float pParallaxChangePerSecond) {
    }
}
