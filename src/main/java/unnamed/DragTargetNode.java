/*
 * Drag target tied to a layout node, with a factory function and a flag for starting drag and
 * drop.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DragTargetNode {
    public final boolean shouldStartDragAndDrop;
    public final Function1 targetFactory;
    public final TreeNode layoutNode;
    /**
     * Mutable, unlike the other fields, and null until something assigns it.
     */
    public DropTarget selfAsDragAndDropTarget;

    public DragTargetNode(boolean shouldStartDragAndDrop, Function1 targetFactory, TreeNode layoutNode) {
        this.shouldStartDragAndDrop = shouldStartDragAndDrop;
        this.targetFactory = targetFactory;
        this.layoutNode = layoutNode;
    }
}
