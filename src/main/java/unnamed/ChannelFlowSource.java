package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;

/** A flow whose producer block sends into a buffer of the given capacity, run in the context. */
public final class ChannelFlowSource extends FlowWrapper {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ChannelFlowSource(Function2<Object, Object, Object> block, CoroutineContext context, int capacity, OverflowPolicy policy) {
        // Order matters: buffer sets the producer channel's capacity and overflow, then flowOn
        // moves the block into the context.
        super(FlowKt.flowOn(FlowKt.buffer(FlowKt.channelFlow((Function2) block), capacity, policy.overflow), context));
    }
}
