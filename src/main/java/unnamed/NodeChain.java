/*
 * Holds the first and last ModifierNodeImpl of a chain as mutable public fields.
 */
package unnamed;

public class NodeChain {
    public ModifierNodeImpl head;
    public ModifierNodeImpl tail;
}
