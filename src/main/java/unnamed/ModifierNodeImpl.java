package unnamed;

public class ModifierNodeImpl implements NodeRef {
    /** The node that delegates reach; a plain node is its own. */
    public final ModifierNodeImpl node = this;
    /** Toward the head of the chain. */
    public ModifierNodeImpl parent;
    /**
     * Points toward the tail of the chain.
     */
    public ModifierNodeImpl child;
    /**
     * Bit set of this node's own kinds only.
     */
    public int kinds;
    /** Kinds of this node and all after it in the chain. */
    public int aggregateKinds;
    public boolean attached;
    public LayoutNodeImpl layoutNode;
    public NodeCoordinates coordinator;
}
