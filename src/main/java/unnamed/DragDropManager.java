package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps drag targets in insertion order without duplicates.
 */
public final class DragDropManager {
    public final Set<DragTargetNode> targets = new LinkedHashSet<>();
}
