/*
 * Mutable integer position and float z-index that Placer.place writes.
 */
package unnamed;

public final class PlaceableItem {
    public int x;
    public int y;
    public float zIndex;
}
