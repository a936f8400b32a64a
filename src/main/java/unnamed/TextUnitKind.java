/*
 * Compares two text unit kinds held as longs by plain equality.
 */
package unnamed;

public final class TextUnitKind {
    public static boolean sameAs(long type, long other) {
        return type == other;
    }
}
