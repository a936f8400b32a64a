/*
 * Loads the request URI through the content resolver and decodes it into a Bitmap on the calling
 * thread. It then posts exactly one callback, success or failure, to the executor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class ImageFetch {
    private final ImageRequestSpec request;
    private final Context context;

    public ImageFetch(ImageRequestSpec request, Context context) {
        this.request = request;
        this.context = context;
    }

    public void subscribe(ImageResultSubscriber subscriber, Executor executor) {
        Bitmap bitmap = null;
        Exception failure = null;
        // Try-with-resources closes the stream before any callback runs.
        try (InputStream in = context.getContentResolver().openInputStream(request.uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            // BitmapFactory returns null rather than throwing on undecodable data, so that case
            // becomes an IOException.
            if (bitmap == null) {
                failure = new IOException("Cannot decode " + request.uri);
            }
        } catch (Exception e) {
            // Any exception, including failure to open the URI, goes to onFailure instead of
            // propagating.
            failure = e;
        }
        // Copied to effectively final locals so that the lambda can capture them.
        Bitmap result = bitmap;
        Exception error = failure;
        executor.execute(() -> {
            if (error == null) {
                subscriber.onNewResult(result);
            } else {
                subscriber.onFailure(error);
            }
        });
    }
}
