/*
 * HashMap keyed by boxed Integer; set boxes a primitive int key before putting it.
 */
package unnamed;

import java.util.HashMap;

public class IntObjectCache extends HashMap<Integer, Object> {
    public void set(int key, Object value) {
        put(key, value);
    }
}
