package unnamed;

/** A colour packed as ARGB in the high 32 bits; 16L is the unspecified colour. */
public final class ColorValue {
    public static final long FALLBACK = 0xff000000L << 32;
    public final long packed;

    public ColorValue(long packed) {
        this.packed = packed;
    }

    public static float alpha(long color) {
        // Unsigned shift, so a top byte of 0xff gives 255 / 255 = 1.0, never a negative.
        return (color >>> 56) / 255.0F;
    }

    public static long withAlpha(long color, float alpha) {
        // Also zeroes the low 32 bits, not only the alpha byte.
        return ((long) Math.round(alpha * 255.0F) << 56) | (color & 0x00ffffff00000000L);
    }
}
