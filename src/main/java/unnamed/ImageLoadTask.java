package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.maplibre.android.maps.f;

public final class ImageLoadTask {
    private final Context context;
    private final f map;
    private final TaskHolder callback;

    public ImageLoadTask(Context context, f map, TaskHolder callback) {
        this.context = context;
        this.map = map;
        this.callback = callback;
    }

    public void execute(Map.Entry... entries) {
        for (Map.Entry entry : entries) {
            ImageRequest request = (ImageRequest) entry.getValue();
            try (InputStream in = request.uri.startsWith("http") ? new URL(request.uri).openStream()
                    : context.getContentResolver().openInputStream(Uri.parse(request.uri))) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    bitmap.setDensity((int) (DisplayMetrics.DENSITY_DEFAULT * request.scale));
                    map.images.put((String) entry.getKey(), bitmap);
                }
            } catch (IOException e) {
                Log.w("ImageLoadTask", "Could not load image " + request.uri, e);
            }
        }
        callback.finish();
    }
}
