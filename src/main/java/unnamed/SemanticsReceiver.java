/*
 * Collects semantics values by key; setting the same key again replaces the earlier value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SemanticsReceiver {
    public final Map<SemanticsKey, Object> values = new HashMap<>();

    public void set(SemanticsKey key, Object value) {
        values.put(key, value);
    }
}
