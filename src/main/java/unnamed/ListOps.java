/*
 * Copies any Iterable into a List through the Kotlin standard library toList.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListOps {
    public static <T> List<T> toList(Iterable<T> items) {
        return CollectionsKt.toList(items);
    }
}
