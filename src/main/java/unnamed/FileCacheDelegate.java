/*
 * Contract matching FileCache's operations: lookup, write, single delete and clear, by key.
 */
package unnamed;

import java.io.File;

public interface FileCacheDelegate {
    void delete(CacheKey key);

    void clear();

    File getFile(CacheKey key);

    void put(CacheKey key, DrawContext writer);
}
