package unnamed;

public final class TextRanges {
    /** Packs start into the high 32 bits and end into the low 32 bits. */
    public static long of(int start, int end) {
        // Masking end stops a negative end from filling the high bits; for example, of(2, 5) is
        // 0x0000000200000005.
        return (long) start << 32 | end & 0xffffffffL;
    }
}
