/*
 * Plain HashMap with Object keys and values that adds no behavior of its own.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedMap extends HashMap<Object, Object> {
}
