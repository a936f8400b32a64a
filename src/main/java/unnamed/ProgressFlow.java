/*
 * Wraps the source flow so that the callback runs when collection starts, before any value is
 * emitted.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ProgressFlow extends FlowWrapper {
    @SuppressWarnings("unchecked")
    public ProgressFlow(FlowSource source, FlowCallback callback) {
        super(FlowKt.onStart((Flow<Object>) source, callback));
    }
}
