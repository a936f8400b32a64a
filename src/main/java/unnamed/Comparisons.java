/*
 * Three-way comparison that accepts values which may be null.
 */
package unnamed;

public final class Comparisons {
    /** Null sorts before any value. */
    public static int compareValues(Comparable first, Comparable second) {
        // The identity check also covers two nulls, which gives 0 before either null branch is
        // reached.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        return second == null ? 1 : first.compareTo(second);
    }
}
