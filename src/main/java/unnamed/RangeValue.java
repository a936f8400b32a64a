package unnamed;

/** A text range packed as start in the high 32 bits and end in the low 32 bits. */
public final class RangeValue {
    public final long packed;

    public RangeValue(long packed) {
        this.packed = packed;
    }

    public static boolean isCollapsed(long range) {
        // Example: start 5 and end 5 is collapsed, while 0x0000000300000007L runs from 3 to 7.
        return (int) (range >> 32) == (int) range;
    }

    public static int min(long range) {
        // A reversed range works too: start 7 and end 3 give min 3 and max 7.
        return Math.min((int) (range >> 32), (int) range);
    }

    public static int max(long range) {
        return Math.max((int) (range >> 32), (int) range);
    }
}
