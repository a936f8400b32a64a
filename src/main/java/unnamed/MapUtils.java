/*
 * Both methods return a new map and leave the inputs unchanged. Each copies the first map into a
 * LinkedHashMap, keeping its order, then adds the pair or all entries of other, which win on
 * duplicate keys.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class MapUtils {
    public static <K, V> Map<K, V> plusPair(Map<? extends K, ? extends V> map, Pair<? extends K, ? extends V> pair) {
        Map<K, V> result = new LinkedHashMap<>(map);
        result.put(pair.getFirst(), pair.getSecond());
        return result;
    }

    public static <K, V> Map<K, V> plusAll(Map<? extends K, ? extends V> map, Map<? extends K, ? extends V> other) {
        Map<K, V> result = new LinkedHashMap<>(map);
        result.putAll(other);
        return result;
    }
}
