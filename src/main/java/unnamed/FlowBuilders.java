package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowKt;

public final class FlowBuilders {
    /** Emits what read returns now and again after every state change that alters it. */
    public static FlowSource create(Function0<Object> read) {
        // read runs on every state change, even unrelated ones; equal consecutive results are not
        // emitted again.
        return new FlowWrapper(FlowKt.distinctUntilChanged(FlowKt.map(StateHolder.changes, (change, next) -> read.invoke())));
    }
}
