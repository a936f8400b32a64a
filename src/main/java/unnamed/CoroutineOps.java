/*
 * Static coroutine helpers: delaying, converting nanoseconds to delay milliseconds, switching
 * context, and adapting bodies that expect a ModuleEntry continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;

public final class CoroutineOps {
    public static Object delay(long millis, Continuation<Object> continuation) {
        return DelayKt.delay(millis, continuation);
    }

    /** Rounds a nanosecond duration up to whole milliseconds. */
    public static long toDelayMillis(long nanos) {
        // Adding 999999 before dividing rounds up: 1 ns gives 1 ms, 1000000 ns gives 1, 1000001
        // gives 2, and 0 stays 0. Inputs within 999999 of Long.MAX_VALUE overflow.
        return (nanos + 999_999L) / 1_000_000L;
    }

    @SuppressWarnings("unchecked")
    public static Object withContext(CoroutineContext context, Function2<Object, Object, Object> block, Continuation<Object> continuation) {
        return BuildersKt.withContext(context, adapt(block), continuation);
    }

    /** Lets a body that expects a ModuleEntry run under a kotlinx continuation. */
    @SuppressWarnings("rawtypes")
    static Function2 adapt(Function2<Object, Object, Object> block) {
        // Passes the receiver through unchanged and wraps the kotlinx continuation with
        // ModuleEntry.wrap before calling block.
        return (receiver, continuation) -> block.invoke(receiver, ModuleEntry.wrap((Continuation<?>) continuation));
    }
}
