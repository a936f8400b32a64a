/*
 * Tree node that counts as attached while its owner is non-null; its layout direction is
 * left-to-right by default.
 */
package unnamed;

public class TreeNode {
    public NodeOwner owner;
    public LayoutDir layoutDirection = LayoutDir.Ltr;

    public int depth;

    public boolean isAttached() {
        return owner != null;
    }
}
