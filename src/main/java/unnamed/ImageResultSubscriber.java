/*
 * Forwards an image load outcome to a ResultCallback. On success it passes the decoded bitmap; on
 * failure it logs a warning with the uri and passes null, so the callback must accept null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

public class ImageResultSubscriber {
    public final ResultCallback callback;
    public final Uri uri;

    public ImageResultSubscriber(ResultCallback callback, Context context, Uri uri) {
        this.callback = callback;
        this.uri = uri;
    }

    public void onNewResult(Bitmap bitmap) {
        callback.invoke(bitmap);
    }

    public void onFailure(Throwable cause) {
        Log.w("ImageLoader", "Could not load " + uri, cause);
        callback.invoke(null);
    }
}
