/*
 * Maps both ends of a packed range, start high and end low, through a TextMapping.
 */
package unnamed;

public final class RangeMapping {
    public static long mapRange(long range, TextMapping mapping) {
        return TextRanges.of(mapping.map((int) (range >> 32)), mapping.map((int) range));
    }
}
