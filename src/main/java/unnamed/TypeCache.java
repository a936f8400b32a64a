/*
 * Static ConcurrentHashMap of type descriptors; it rejects null keys and values.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TypeCache {
    public static final Map<Object, TypeDescriptor> entries = new ConcurrentHashMap<>();
}
