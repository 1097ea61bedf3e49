// Stand-in for AndEngine's GLState (a renderer is not rebuilt): a plain stand-in, written from the game's callers;
// no GL context exists, it only keeps the model-view translation stack.
package org.andengine.opengl.util;

import java.util.ArrayDeque;
import java.util.Deque;

public class GLState {

    private final Deque<float[]> stack = new ArrayDeque<>();
    private float x, y, z;

    /** Saves the current translation. */
    public void pushModelViewGLMatrix() {
        stack.push(new float[] {x, y, z});
    }

    /** Restores the translation saved by the matching push; a pop without a push throws IllegalStateException. */
    public void popModelViewGLMatrix() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("popModelViewGLMatrix without a matching push");
        }
        float[] saved = stack.pop();
        x = saved[0];
        y = saved[1];
        z = saved[2];
    }

    /** Adds (x, y, z) to the current translation. */
    public void translateModelViewGLMatrixf(float x, float y, float z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    /** The current vertical translation, where the next shape would be drawn. */
    public float getModelViewTranslationY() {
        return y;
    }

    /**
     * Does nothing here; AndEngine's turns on GL dithering.
     */
    public void enableDither() {
    }
}
