/*
 * Strict map lookup that tells an absent key apart from a key mapped to null.
 */
package unnamed;

import java.util.Map;
import java.util.NoSuchElementException;

public final class ContextMap {
    public static Object getValue(Map<String, Object> map, String key) {
        // containsKey is checked first, so a key present with a null value returns null instead of
        // throwing.
        if (!map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return map.get(key);
    }
}
