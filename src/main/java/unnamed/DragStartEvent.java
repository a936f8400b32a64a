package unnamed;

/**
 * Marker interface with no members; it only names a type.
 */
public interface DragStartEvent {}
