package unnamed;

public final class ColorOps {
    /** Colours are sRGB packed as ARGB in the high 32 bits; this replaces the alpha byte. */
    public static long withAlpha(long color, float alpha) {
        // Keeps the other 56 bits; alpha 0.5 gives round(127.5) = 128 in the top byte.
        return color & 0x00ffffffffffffffL | (long) Math.round(alpha * 255) << 56;
    }
}
