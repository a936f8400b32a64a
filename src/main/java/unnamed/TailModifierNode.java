/*
 * Subclass of ModifierNodeImpl that adds no members of its own.
 */
package unnamed;

public class TailModifierNode extends ModifierNodeImpl {
}
