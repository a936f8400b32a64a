/*
 * HashSet of arbitrary objects, with includes as an alias for contains.
 */
package unnamed;

import java.util.HashSet;

public final class NodeSet extends HashSet<Object> {
    public boolean includes(Object node) {
        return contains(node);
    }
}
