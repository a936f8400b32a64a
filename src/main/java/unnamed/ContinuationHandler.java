/*
 * Single-method callback used to resume work that was waiting.
 */
package unnamed;

public interface ContinuationHandler {
    void resume();
}
