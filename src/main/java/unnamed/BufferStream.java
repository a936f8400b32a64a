/*
 * Reads a ByteBuffer as an InputStream, starting at its current position and advancing it; a bulk
 * read copies at most what remains.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BufferStream extends InputStream {
    private final ByteBuffer buffer;

    public BufferStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        // Masking with 0xFF turns a signed byte such as -1 into 255, so data never looks like the
        // -1 end marker.
        return buffer.hasRemaining() ? buffer.get() & 0xFF : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        int n = Math.min(len, buffer.remaining());
        buffer.get(b, off, n);
        return n;
    }
}
