/*
 * Wraps one File reference in a final field, with no further logic.
 */
package unnamed;

import java.io.File;

public final class CachedFile {
    public final File file;

    public CachedFile(File file) {
        this.file = file;
    }
}
