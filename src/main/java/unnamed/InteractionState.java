/*
 * Starts an interaction from a handler and options; InteractionBlock calls this before running its
 * block.
 */
package unnamed;

public interface InteractionState {
    void begin(Object handler, Object options);
}
