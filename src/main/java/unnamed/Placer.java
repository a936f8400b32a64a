/*
 * Copies the given position and z-index into a PlaceableItem's fields.
 */
package unnamed;

public class Placer {
    public boolean placing;

    public void place(PlaceableItem item, int x, int y, float zIndex) {
        item.x = x;
        item.y = y;
        item.zIndex = zIndex;
    }
}
