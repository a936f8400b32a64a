/*
 * Transcodes an image into a stream given rotation, resize and hint values, and reports its own
 * name.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface Transcoder {
    TranscodeResult transcode(ImageData image, OutputStream out, int rotation, int resize, int outputHint) throws IOException;

    String getName();
}
