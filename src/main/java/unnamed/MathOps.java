/*
 * coerceIn clamps a value into min..max, so 15 in 0..10 gives 10; colorState wraps a color and an
 * alpha.
 */
package unnamed;

public final class MathOps {
    public static int coerceIn(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static ColorState colorState(long color, float alpha) {
        return new ColorState(color, alpha);
    }
}
