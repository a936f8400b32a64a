/*
 * Stateless class with one shared INSTANCE, created at class load.
 */
package unnamed;

public final class VerificationHandler {
    public static final VerificationHandler INSTANCE = new VerificationHandler();
}
