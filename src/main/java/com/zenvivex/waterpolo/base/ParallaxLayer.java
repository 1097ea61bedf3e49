/*
 * Draws a background layer that scrolls vertically and tiles one shape to fill the camera's
 * height. onDraw turns the parallax value into a vertical offset, wraps it into one tile's height
 * and shifts it to zero or below. It then draws the shape repeatedly, stepping up one tile at a
 * time until the camera height is covered. The push and pop around the drawing keep these
 * translations from affecting anything drawn later.
 */
package com.zenvivex.waterpolo.base;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.util.GLState;

public class ParallaxLayer extends ParallaxBackground.ParallaxEntity {

    protected float mParallaxFactor;
    protected Shape mShape;

    public ParallaxLayer(final float pParallaxFactor, final Shape pShape) {
        super(pParallaxFactor, pShape);
        mParallaxFactor = pParallaxFactor;
        mShape = pShape;
    }

    public void onDraw(GLState pGLState, float pParallaxValue, Camera pCamera) {
        pGLState.pushModelViewGLMatrix();

        final float cameraHeight = pCamera.getHeight();

        // One less than the scaled height, so each tile overlaps the one before it by one unit.
        final float layerHeight = this.mShape.getHeightScaled() - 1;
        // Example: factor 0.5, value 300 and scaled height 101 give layerHeight 100 and 150 % 100
        // = 50. The loop below then makes the offset -50. Java's float % keeps the sign of the
        // dividend, so a negative product stays negative and the loop does not run.
        float offsetY = mParallaxFactor * pParallaxValue % layerHeight;

        while(offsetY > 0){
            offsetY -= layerHeight;
        }

        pGLState.translateModelViewGLMatrixf(0, offsetY, 0);

        // draw the shape repeatedly until the camera height is covered
        float maxHeight = offsetY;
        // The do-while always draws at least once. With offset -50, step 100 and camera height
        // 480, maxHeight runs 50, 150, 250, 350, 450, 550, so the shape is drawn six times.
        do {
            this.mShape.onDraw(pGLState, pCamera);

            pGLState.translateModelViewGLMatrixf(0, layerHeight, 0);
            maxHeight += layerHeight;
        } while(maxHeight < cameraHeight);

        pGLState.popModelViewGLMatrix();
    }
}
