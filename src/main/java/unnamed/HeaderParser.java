/*
 * Reads image type, alpha and orientation from a ByteBuffer. The first two may throw
 * HeaderReadException; orientation does not.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.nio.ByteBuffer;

public interface HeaderParser {
    ImageHeaderParser.ImageType getType(ByteBuffer buffer) throws HeaderReadException;

    boolean hasAlpha(ByteBuffer buffer, BytePool pool) throws HeaderReadException;

    int getOrientation(ByteBuffer buffer, BytePool pool);
}
