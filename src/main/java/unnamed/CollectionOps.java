/*
 * sizeOrDefault gives a Collection's size, or fallback for any other Iterable, which it never
 * iterates.
 */
package unnamed;

import java.util.Collection;

public final class CollectionOps {
    public static int sizeOrDefault(Iterable<?> items, int fallback) {
        return items instanceof Collection ? ((Collection<?>) items).size() : fallback;
    }
}
