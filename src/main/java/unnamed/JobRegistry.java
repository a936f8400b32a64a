/*
 * Holds a mutable map from string keys to pending objects.
 */
package unnamed;

import java.util.HashMap;

public final class JobRegistry {
    public final HashMap<String, Object> pending = new HashMap<>();
}
