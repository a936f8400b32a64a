/*
 * Tree node that owns a NodeChain and a parent link; the parent starts null.
 */
package unnamed;

public class LayoutNodeImpl {
    public final NodeChain nodes = new NodeChain();
    public LayoutNodeImpl parent;

    public LayoutNodeImpl parentNode() {
        return parent;
    }
}
