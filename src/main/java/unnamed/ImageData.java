/*
 * Closeable image holder that keeps the retained buffer reference and detects its format lazily.
 */
package unnamed;

import java.io.Closeable;

public final class ImageData implements Closeable {
    public final BufferReference reference;
    public FormatType format;
    public int outputHint;
    private boolean parsed;

    public ImageData(BufferReference reference) {
        this.reference = reference.retain();
    }

    public void parse() {
        // parsed is set before detection, and a format assigned beforehand is kept rather than
        // detected.
        parsed = true;
        if (format == null) format = FormatType.detect(reference.value);
    }

    public void ensureParsed() {
        if (!parsed) parse();
    }

    @Override
    public void close() {
        // Closes the reference stored from retain().
        reference.close();
    }
}
