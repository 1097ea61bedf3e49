/*
 * Checks where a parallax layer draws copies of a 100-pixel sprite under an 800x480 camera, by
 * recording the GL vertical translation at each draw.
 */
package com.zenvivex.waterpolo;

import static org.junit.Assert.assertEquals;

import com.zenvivex.waterpolo.base.ParallaxLayer;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A parallax layer tiles its shape from at or below 0 up to the camera height. */
public class ParallaxLayerTest {

    private List<Float> drawTiles(float parallaxValue) {
        final List<Float> tiles = new ArrayList<Float>();
        Sprite tile = new Sprite(0, 0, 100, 100, null, null) {
            @Override
            public void onDraw(GLState pGLState, Camera pCamera) {
                tiles.add(pGLState.getModelViewTranslationY());
            }
        };
        GLState gl = new GLState();
        new ParallaxLayer(0.5f, tile).onDraw(gl, parallaxValue, new Camera(0, 0, 800, 480));
        // The layer must undo its translation after drawing.
        assertEquals(0, gl.getModelViewTranslationY(), 0);
        return tiles;
    }

    @Test
    public void tilesStartAtOrBelowZeroAndCoverTheCamera() {
        // Starts step by 99; factor 0.5 turns 250 into 125, which is 26 past one step, so tiling
        // begins at 26 - 99 = -73 and ends at 422, the last start under 480.
        assertEquals(List.of(-73f, 26f, 125f, 224f, 323f, 422f), drawTiles(250));
        assertEquals(List.of(-5f, 94f, 193f, 292f, 391f), drawTiles(-10));
    }
}
