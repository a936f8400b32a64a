/*
 * Holds one node set, created with the state and never replaced.
 */
package unnamed;

public final class CompositionState {
    public final NodeSet tracked = new NodeSet();
}
