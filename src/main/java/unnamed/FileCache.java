/*
 * Disk cache that maps each key to a file named key.name plus ".cnt" inside one directory.
 * Lookups, writes and deletes all derive the path through fileFor, so no separate index is kept.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class FileCache {
    private final File directory;
    public final WallClock clock = new WallClock();
    public final CacheLogger logger = new CacheLogger();

    public FileCache(File directory) {
        this.directory = directory;
    }

    public File fileFor(String name) {
        return new File(directory, name + ".cnt");
    }

    public File getFile(CacheKey key) {
        File file = fileFor(key.name);
        // Null means no file exists yet for the key.
        return file.exists() ? file : null;
    }

    public void put(CacheKey key, DrawContext writer) {
        // Creates missing directories so the first write succeeds on an empty cache.
        directory.mkdirs();
        try (OutputStream out = new FileOutputStream(fileFor(key.name))) {
            writer.write(out);
        } catch (IOException e) {
            // Rethrown unchecked so that callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public void delete(CacheKey key) {
        fileFor(key.name).delete();
    }

    public void clear() {
        // listFiles gives null when the directory is missing, making clear a no-op. Otherwise it
        // deletes every file there, not only .cnt ones.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
