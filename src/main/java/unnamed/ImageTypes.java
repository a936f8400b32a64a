/*
 * Detects an image type by asking each header parser in turn and returning the first answer that
 * is not UNKNOWN.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageTypes {
    public static ImageHeaderParser.ImageType detect(ByteBuffer buffer, List parsers) {
        // A null buffer or an empty parser list yields UNKNOWN.
        if (buffer != null) {
            for (Object parser : parsers) {
                ImageHeaderParser.ImageType type;
                try {
                    // The buffer position is reset to 0 after every parser, even on error, so each
                    // parser reads the header from the start; a read error becomes an
                    // IllegalStateException.
                    type = ((HeaderParser) parser).getType(buffer);
                } catch (HeaderReadException e) {
                    throw new IllegalStateException(e);
                } finally {
                    ((Buffer) buffer).position(0);
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
