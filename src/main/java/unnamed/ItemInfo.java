/*
 * Immutable left and top position of an item.
 */
package unnamed;

public final class ItemInfo {
    public final int left;
    public final int top;

    public ItemInfo(int left, int top) {
        this.left = left;
        this.top = top;
    }
}
