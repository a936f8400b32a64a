/*
 * Defaults for distinct filtering: each value is its own key, and keys are compared with Kotlin's
 * null-safe equality. distinct wraps the source, key and comparison in a DistinctFlow.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FlowOperators {
    public static final Function1<Object, Object> defaultKey = value -> value;
    public static final Function2<Object, Object, Boolean> defaultEquals = Intrinsics::areEqual;

    public static FlowSource distinct(FlowSource source, Function1<Object, Object> key, Function2<Object, Object, Boolean> equals) {
        return new DistinctFlow(source, key, equals);
    }
}
