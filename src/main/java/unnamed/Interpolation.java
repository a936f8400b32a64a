/*
 * Linear interpolation: fraction 0 gives start and 1 gives stop, so lerp(10, 20, 0.25) returns
 * 12.5.
 */
package unnamed;

public final class Interpolation {
    public static float lerp(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }
}
