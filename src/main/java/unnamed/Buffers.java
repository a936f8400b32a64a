/*
 * prepare rewinds the buffer's position to zero; null passes through as null.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class Buffers {
    public static ByteBuffer prepare(ByteBuffer buffer) {
        return buffer == null ? null : (ByteBuffer) ((Buffer) buffer).position(0);
    }
}
