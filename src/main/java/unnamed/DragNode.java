package unnamed;

/**
 * Holds one fixed flag that reverses the drag direction.
 */
public final class DragNode {
    public final boolean reverseDirection;

    public DragNode(boolean reverseDirection) {
        this.reverseDirection = reverseDirection;
    }
}
