/*
 * Static checks that fetch a node's owner or layout node and throw IllegalStateException when it
 * is absent.
 */
package unnamed;

public final class NodeUtils {
    public static NodeOwner requireOwner(DragTargetNode node) {
        // A missing layout node is treated the same as a missing owner.
        NodeOwner owner = node.layoutNode == null ? null : node.layoutNode.owner;
        if (owner == null) {
            throw new IllegalStateException("This node does not have an owner.");
        }
        return owner;
    }

    public static TreeNode requireLayoutNode(AnchoredNode node) {
        if (node.layoutNode == null) {
            throw new IllegalStateException("This node is not attached to a layout node.");
        }
        return node.layoutNode;
    }
}
