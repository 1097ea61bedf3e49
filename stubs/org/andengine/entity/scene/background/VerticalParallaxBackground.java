// Stand-in for the community VerticalParallaxBackground add-on to AndEngine: a parallax background
// whose layers scroll up and down; its layers are ParallaxBackground.ParallaxEntity.
package org.andengine.entity.scene.background;

public class VerticalParallaxBackground extends ParallaxBackground {
}
