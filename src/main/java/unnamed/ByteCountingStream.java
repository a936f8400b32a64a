/*
 * Counts the bytes written through to the wrapped stream; the array write forwards in a single
 * call to out instead of looping through write(int), so each byte is counted once.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ByteCountingStream extends FilterOutputStream {
    public long count;

    public ByteCountingStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        count++;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        count += len;
    }
}
