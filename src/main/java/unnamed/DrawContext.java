/*
 * Something that can write itself to an output stream and may fail with IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface DrawContext {
    void write(OutputStream out) throws IOException;
}
