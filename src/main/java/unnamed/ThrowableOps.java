/*
 * Skips self-suppression, for which Throwable.addSuppressed throws IllegalArgumentException.
 */
package unnamed;

public final class ThrowableOps {
    public static void addSuppressed(Throwable cause, Throwable suppressed) {
        if (cause != suppressed) {
            cause.addSuppressed(suppressed);
        }
    }
}
