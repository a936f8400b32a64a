/*
 * Throws NullPointerException with the given message when the value is null.
 */
package unnamed;

public final class NullChecks {
    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
