/*
 * Throws UnsupportedOperationException on every call, so it never returns normally.
 */
package unnamed;

public final class TypeChecks {
    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
