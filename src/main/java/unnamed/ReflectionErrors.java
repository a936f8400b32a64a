/*
 * Throws UnsupportedOperationException whose message is the given text followed by the
 * declaration.
 */
package unnamed;

public final class ReflectionErrors {
    public static void unsupported(Object declaration, String message) {
        throw new UnsupportedOperationException(message + declaration);
    }
}
