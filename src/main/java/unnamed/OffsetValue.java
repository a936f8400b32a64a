/*
 * Packs floats x and y into one long and scales both packed halves.
 */
package unnamed;

public final class OffsetValue {
    public static long pack(float x, float y) {
        // Masking y keeps a negative y's sign bits out of the x half.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static long times(long offset, float factor) {
        return pack(Float.intBitsToFloat((int) (offset >> 32)) * factor, Float.intBitsToFloat((int) offset) * factor);
    }
}
