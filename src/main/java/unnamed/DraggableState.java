/*
 * Immutable pair of a reverse-direction flag and a scroll logic instance.
 */
package unnamed;

public final class DraggableState {
    public final boolean reverseDirection;
    public final ScrollLogic scrollLogic;

    public DraggableState(boolean reverseDirection, ScrollLogic scrollLogic) {
        this.reverseDirection = reverseDirection;
        this.scrollLogic = scrollLogic;
    }
}
