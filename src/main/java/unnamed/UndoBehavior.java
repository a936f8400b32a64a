/*
 * Undo behavior enum whose only constant is MergeIfPossible.
 */
package unnamed;

public enum UndoBehavior {
    MergeIfPossible
}
