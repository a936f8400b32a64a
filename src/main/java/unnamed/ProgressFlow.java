package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** The source flow, running the callback when collection starts. */
public final class ProgressFlow extends FlowWrapper {
    @SuppressWarnings("unchecked")
    public ProgressFlow(FlowSource source, FlowCallback callback) {
        super(FlowKt.onStart((Flow<Object>) source, callback));
    }
}
