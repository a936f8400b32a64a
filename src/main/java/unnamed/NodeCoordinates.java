/*
 * Immutable pair of integer width and height values, set at construction.
 */
package unnamed;

public class NodeCoordinates {
    public final int width;
    public final int height;

    public NodeCoordinates(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
