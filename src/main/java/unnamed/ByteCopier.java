/*
 * Copies an input stream to an output stream through one buffer of the configured size and returns
 * the number of bytes copied; it neither flushes nor closes either stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteCopier {
    private final int bufferSize;

    public ByteCopier(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public long copy(InputStream from, OutputStream to) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        for (int read; (read = from.read(buffer)) != -1; total += read) {
            to.write(buffer, 0, read);
        }
        return total;
    }
}
