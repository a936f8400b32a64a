/*
 * Callback that runs when a node is taken into use again.
 */
package unnamed;

public interface ReusableNode {
    void onReuse();
}
