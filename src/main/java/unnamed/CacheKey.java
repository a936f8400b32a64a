/*
 * Names a cache entry by a string; it keeps Object's identity equals.
 */
package unnamed;

public class CacheKey {
    public final String name;

    public CacheKey(String name) {
        this.name = name;
    }
}
