/*
 * Exposes Kotlin's empty coroutine context as a shared constant for callers that need no context
 * elements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyTaskContext {
    public static final CoroutineContext instance = EmptyCoroutineContext.INSTANCE;
}
