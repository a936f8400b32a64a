/*
 * Immutable holder of the FocusTarget at the root of a focus tree.
 */
package unnamed;

public final class FocusTree {
    public final FocusTarget root;

    public FocusTree(FocusTarget root) {
        this.root = root;
    }
}
