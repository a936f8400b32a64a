package unnamed;

import java.io.Closeable;

// A counted reference to a byte buffer; the buffer is dropped when the last holder closes.
public final class BufferReference implements Closeable {
    public byte[] value;
    private int holders = 1;

    private BufferReference(byte[] value) {
        this.value = value;
    }

    public static BufferReference of(byte[] value) {
        return new BufferReference(value);
    }

    public static void closeSafely(BufferReference reference) {
        if (reference != null) reference.close();
    }

    /**
     * Each retain needs its own close before the buffer is dropped.
     */
    public synchronized BufferReference retain() {
        holders++;
        return this;
    }

    @Override
    public synchronized void close() {
        // Extra closes stop at zero; only the close that reaches zero drops the buffer.
        if (holders > 0 && --holders == 0) value = null;
    }
}
