/*
 * Receives an install result code with an optional throwable, and a diagnostic logging call.
 */
package unnamed;

public interface ListenerInterface {
    void onInstallResult(int resultCode, Object throwable);

    void logDiagnosticCompressed();
}
