/*
 * Helpers for a long that packs two ints, one in the high half and one in the low half.
 */
package unnamed;

public class TextRangeValue {
    public final long packed;

    public TextRangeValue(long packed) {
        this.packed = packed;
    }

    public static boolean isCollapsed(long range) {
        return (int) (range >> 32) == (int) range;
    }

    public static int length(long range) {
        // For example, 5 high and 2 low gives |2 - 5| = 3.
        return Math.abs((int) range - (int) (range >> 32));
    }
}
