/*
 * Receives an InputState when an input starts and again when it ends.
 */
package unnamed;

public interface InputObserver {
    void onStart(InputState state);

    void onEnd(InputState state);
}
