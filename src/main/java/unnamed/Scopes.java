/*
 * Builds a task scope that reports the given coroutine context as it is.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class Scopes {
    public static TaskScope create(CoroutineContext context) {
        return () -> context;
    }
}
