/*
 * Moves a file by renaming it, deleting the target first because File.renameTo can fail when the
 * target exists.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileOps {
    public static void move(File source, File target) throws FileMoveException {
        target.delete();
        if (!source.renameTo(target)) {
            // The cause is a FileNotFoundException only when the source is gone; otherwise it is
            // null.
            throw new FileMoveException("Unknown error renaming " + source + " to " + target,
                    source.exists() ? null : new FileNotFoundException(source.getPath()));
        }
    }
}
