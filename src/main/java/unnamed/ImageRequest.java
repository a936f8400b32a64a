/*
 * Immutable image uri string and the scale that ImageLoadTask uses for bitmap density.
 */
package unnamed;

public final class ImageRequest {
    public final String uri;
    public final Double scale;

    public ImageRequest(String uri, Double scale, boolean sdf) {
        this.uri = uri;
        this.scale = scale;
    }
}
