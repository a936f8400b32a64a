package unnamed;

/**
 * Bounds are taken from the provider when the call runs, not when it is made.
 */
public interface ScrollIntoViewParent {
    /** Brings the bounds that boundsProvider gives, in the child's coordinates, into view. */
    Object bringChildIntoView(NodeCoordinates child, Thunk boundsProvider, Resumable continuation);
}
