/*
 * Sorted set of tree nodes whose order comes entirely from the comparator given at construction.
 */
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public class DepthOrderedSet {
    private final TreeSet<TreeNode> set;

    public DepthOrderedSet(Comparator<TreeNode> comparator) {
        set = new TreeSet<>(comparator);
    }

    public boolean add(TreeNode node) {
        // The comparator also decides what counts as a duplicate: a node that compares equal to
        // one already present is not added, and add returns false.
        return set.add(node);
    }

    public boolean remove(TreeNode node) {
        return set.remove(node);
    }

    @Override
    public String toString() {
        return set.toString();
    }
}
