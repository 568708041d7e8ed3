/*
 * Stateless singleton that provides linear interpolation, its inverse, and a clamped range mapping
 * built from both.
 */
package ui;

/**
 * 插值
 */
public final class Interpolation {

    public static final int $stable = 0;
    public static final Interpolation INSTANCE = new Interpolation();

    private Interpolation() {
    }

    /**
     * With out 100..200, in 0..10 and value 15, lerpInv gives 1.5, which is clamped to 1, so the
     * result is 200.
     */
    public final float constrainedMap(float outStart, float outStop, float inStart, float inStop, float value) {
        return lerp(outStart, outStop, Math.max(0.0F, Math.min(1.0F, lerpInv(inStart, inStop, value))));
    }

    public final float lerp(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }

    public final float lerpInv(float start, float stop, float value) {
        // Equal bounds return 0 instead of dividing by zero, so constrainedMap then yields
        // outStart.
        return start == stop ? 0.0F : (value - start) / (stop - start);
    }
}
