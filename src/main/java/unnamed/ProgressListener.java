/*
 * Listener for progress value changes and state changes, each keyed by an integer.
 */
package unnamed;


public interface ProgressListener {
    void onProgressChanged(int i, float v);

    void onStateChanged(int i);
}
