package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class BitmapDecoding {
    // Past the bounds pass the reader's buffers stop growing.
    public static Bitmap decode(InputStream in, BitmapFactory.Options options, ImageDataReader reader) {
        if (!options.inJustDecodeBounds) {
            reader.stop();
        }
        // A null padding rect; decodeStream returns null on undecodable data or when only bounds
        // are read.
        return BitmapFactory.decodeStream(in, null, options);
    }
}
