// Stand-in for AndEngine's MathUtils: a plain stand-in, written from the game's callers (radians to degrees, as float).
package org.andengine.util.math;

public final class MathUtils {

    private MathUtils() {
    }

    public static float radToDeg(float rad) {
        return (float) Math.toDegrees(rad);
    }
}
