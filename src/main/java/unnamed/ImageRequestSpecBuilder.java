/*
 * Builder reached only through the static forUri factory, since the constructor is private; build
 * wraps the captured Uri in an ImageRequestSpec.
 */
package unnamed;

import android.net.Uri;

public class ImageRequestSpecBuilder {
    private final Uri uri;

    private ImageRequestSpecBuilder(Uri uri) {
        this.uri = uri;
    }

    public static ImageRequestSpecBuilder forUri(Uri uri) {
        return new ImageRequestSpecBuilder(uri);
    }

    public ImageRequestSpec build() {
        return new ImageRequestSpec(uri);
    }
}
