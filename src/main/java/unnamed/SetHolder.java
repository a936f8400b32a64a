/*
 * Holds a mutable hash map of entries keyed by any object.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SetHolder {
    public final Map<Object, Object> entries = new HashMap<>();
}
