/*
 * Callback for an image load: the view and bitmap on success, or a failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageTarget {
    void onLoaded(ImageView view, Bitmap bitmap);

    void onFailed();
}
