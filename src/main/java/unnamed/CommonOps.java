/*
 * Static helpers: one builds a range message, one closes a resource, one tests equality with nulls
 * allowed, and one turns a scope's input event channel into start and end callbacks.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;

public final class CommonOps {
    public static String rangeMessage(String prefix, int start, int end, String separator) {
        // Joins the parts in the order prefix, start, separator, end; for example ("Range ", 2, 5,
        // "..") gives "Range 2..5".
        return prefix + start + separator + end;
    }

    public static void closeResource(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; otherwise the first argument's equals decides.
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Reads the scope's input events until its channel closes: true starts an input, false ends
     * it.
     */
    public static Object observe(InputScope scope, StartHandler start, EndHandler end, Continuation<Object> continuation) {
        // Returns COROUTINE_SUSPENDED while waiting for events; consumeAsFlow lets the channel be
        // collected only once.
        return FlowKt.consumeAsFlow(scope.events).collect((event, next) -> {
            // Each event is unboxed as a Boolean, so an element of any other type throws
            // ClassCastException.
            if ((Boolean) event) {
                start.invoke();
            } else {
                end.invoke();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
