package com.brilabex.aura.frw;

/**
 * Small number helpers of the first-run animation.
 */
class MathUtils {

    private MathUtils() {
    }

    /**
     * Holds value inside min..max; e.g. clamp(120, 0, 100) is 100.
     */
    static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The point at fraction t of the way from start to end, rounded to the nearest integer; t of 0
     * gives start and t of 1 gives end.
     */
    static int lerp(int start, int end, float t) {
        return Math.round(start + (end - start) * t);
    }
}
