/*
 * Collects settings as a mutable map from string names to values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SettingsBuilder {
    public final Map<String, Object> values = new HashMap<>();
}
