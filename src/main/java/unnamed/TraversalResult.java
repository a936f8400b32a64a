/*
 * Two traversal outcomes: continue, or continue while skipping the current subtree.
 */
package unnamed;

public enum TraversalResult {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal
}
