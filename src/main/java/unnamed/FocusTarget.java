/*
 * Focus target type with no members of its own, held as a tree root.
 */
package unnamed;

public class FocusTarget {
}
