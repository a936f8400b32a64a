/*
 * Contract for reading an image: alpha, orientation, Glide image type, decoding to a Bitmap with
 * options, and stopping.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

public interface ImageDataReader {
    boolean containsAlpha() throws HeaderReadException;

    int getOrientation();

    Bitmap decodeBitmap(BitmapFactory.Options options);

    ImageHeaderParser.ImageType getImageType();

    void stop();
}
