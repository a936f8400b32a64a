/*
 * Keeps property values in a string-keyed map held by reference; PROPERTIES lists the single name
 * "properties".
 */
package unnamed;

import java.util.Map;

public class DelegatedStore {
    public static final String[] PROPERTIES = {"properties"};

    public final Map<String, Object> storage;

    public DelegatedStore(Map<String, Object> storage) {
        this.storage = storage;
    }
}
