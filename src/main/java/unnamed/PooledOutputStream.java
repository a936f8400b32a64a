/*
 * OutputStream that writes into a buffer borrowed from a BufferPool. When the buffer is full, it
 * borrows a larger one, copies the written bytes into it and returns the old buffer. close gives
 * the buffer back, after which writes throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public final class PooledOutputStream extends OutputStream {
    private final BufferPool pool;
    private byte[] buffer;
    private int count;

    public PooledOutputStream(BufferPool pool, int capacity) {
        this.pool = pool;
        this.buffer = pool.get(capacity);
    }

    @Override
    public void write(int b) throws IOException {
        if (buffer == null) throw new IOException("Stream closed");
        if (count == buffer.length) {
            // Requests 2n+1 bytes so that a zero-capacity buffer can grow: 0 becomes 1 and 1
            // becomes 3.
            byte[] larger = pool.get(count * 2 + 1);
            System.arraycopy(buffer, 0, larger, 0, count);
            pool.release(buffer);
            buffer = larger;
        }
        buffer[count++] = (byte) b;
    }

    public byte[] toBuffer() {
        return Arrays.copyOf(buffer, count);
    }

    @Override
    public void close() {
        if (buffer != null) pool.release(buffer);
        buffer = null;
    }
}
