/*
 * Immutable request holding only the Android Uri of the image.
 */
package unnamed;

import android.net.Uri;

public class ImageRequestSpec {
    public final Uri uri;

    public ImageRequestSpec(Uri uri) {
        this.uri = uri;
    }
}
