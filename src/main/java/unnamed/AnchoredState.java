/*
 * Holds the anchor map with a target cell and an offset cell; the cells arrive typed as StateCell
 * and FloatCell but are stored as Object.
 */
package unnamed;

public final class AnchoredState {
    public final Object targetState;
    public final Object offsetState;
    private final AnchorMap anchors;

    public AnchoredState(AnchorMap anchors, StateCell targetState, FloatCell offsetState) {
        this.anchors = anchors;
        this.targetState = targetState;
        this.offsetState = offsetState;
    }

    public AnchorMap getAnchors() {
        return anchors;
    }
}
