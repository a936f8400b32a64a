/*
 * Callback contract that resets one item, which is passed in as a plain Object.
 */
package unnamed;

public interface ResetHandler {
    void reset(Object item);
}
