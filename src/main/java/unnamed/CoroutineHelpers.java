/*
 * Static wrappers for a kotlinx scope activity check, the current background session and
 * coroutineScope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CoroutineHelpers {
    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    public static BackgroundSession backgroundSession() {
        return BackgroundSession.current;
    }

    public static Object coroutineScope(Function2<Object, Object, Object> block, Continuation<Object> continuation) {
        // Adapts block so it receives a ModuleEntry continuation; coroutineScope returns only
        // after block and every child it launches have finished.
        return CoroutineScopeKt.coroutineScope(CoroutineOps.adapt(block), continuation);
    }
}
