/*
 * Immutable pair of integer rotation and resize values, set once by the constructor.
 */
package unnamed;

public final class ImageRequestInfo {
    public final int rotation;
    public final int resize;

    public ImageRequestInfo(int rotation, int resize) {
        this.rotation = rotation;
        this.resize = resize;
    }
}
