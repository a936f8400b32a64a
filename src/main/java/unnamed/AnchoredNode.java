/*
 * Holds, in final fields, an AnchoredState together with a label, an Axis orientation and a
 * TreeNode; it adds no behaviour.
 */
package unnamed;

public final class AnchoredNode {
    public final AnchoredState state;
    public final String label;
    public final Axis orientation;
    public final TreeNode layoutNode;

    public AnchoredNode(AnchoredState state, String label, Axis orientation, TreeNode layoutNode) {
        this.state = state;
        this.label = label;
        this.orientation = orientation;
        this.layoutNode = layoutNode;
    }
}
