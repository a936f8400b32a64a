/*
 * Decodes images off the main thread and adds them to a MapLibre map. Each entry's value is an
 * ImageRequest and its key is the image name. The new thread opens, decodes and sets the density
 * of each bitmap. It then posts one block to the main thread that adds every decoded bitmap to
 * map.images and finishes the callback once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.maplibre.android.maps.MapLibreMap;

public final class ImageLoadTask {
    private final Context context;
    private final MapLibreMap map;
    private final TaskHolder callback;

    public ImageLoadTask(Context context, MapLibreMap map, TaskHolder callback) {
        this.context = context;
        this.map = map;
        this.callback = callback;
    }

    /** Loads the images on a background thread; they are added to the map and the callback finished on the main thread. */
    public void execute(Map.Entry... entries) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, Bitmap> loaded = new HashMap<>();
            for (Map.Entry entry : entries) {
                ImageRequest request = (ImageRequest) entry.getValue();
                // Any uri starting with http, https included, is opened as a URL stream; anything
                // else goes through the content resolver.
                try (InputStream in = request.uri.startsWith("http") ? new URL(request.uri).openStream()
                        : context.getContentResolver().openInputStream(Uri.parse(request.uri))) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // Density is 160 times scale, so a scale of 2.0 gives 320.
                        bitmap.setDensity((int) (DisplayMetrics.DENSITY_DEFAULT * request.scale));
                        loaded.put((String) entry.getKey(), bitmap);
                    }
                } catch (IOException e) {
                    // A failed image is only logged; the loop goes on, and that image is left out
                    // of the map.
                    Log.w("ImageLoadTask", "Could not load image " + request.uri, e);
                }
            }
            main.post(() -> {
                map.images.putAll(loaded);
                callback.finish();
            });
        }).start();
    }
}
