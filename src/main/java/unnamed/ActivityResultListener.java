/*
 * Callback for a single result value, passed as an untyped Object.
 */
package unnamed;


public interface ActivityResultListener {
    void onResult(Object result);
}
