/*
 * Exposes NonCancellable as a context; work run with it keeps going after cancellation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.NonCancellable;

public final class CancellationGuard {
    public static final CoroutineContext instance = NonCancellable.INSTANCE;
}
