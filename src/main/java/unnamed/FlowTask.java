/*
 * Suspend lambda that collects a FlowSource into a SendChannel by wrapping the channel in a
 * ForwardingCollector.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.SendChannel;

/** Body 26 collects the source into the channel. */
public final class FlowTask extends SuspendLambdaBase {
    private final FlowSource source;
    private final SendChannel<Object> channel;

    public FlowTask(FlowSource source, SendChannel<Object> channel, ModuleEntry completion, int index) {
        super(2, completion);
        this.source = source;
        this.channel = channel;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        return new FlowTask(source, channel, completion, 26);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed collection arrives here as the result and is rethrown.
        ResultKt.throwOnFailure(result);
        // step is zero only on first entry, which starts collection. A resume after suspension
        // skips this branch and finishes with Unit.
        if (step++ == 0) {
            Object collected = source.collect(new ForwardingCollector(channel, 0), this);
            // Returning the suspension marker hands control back; the collection later resumes
            // this task, which was passed as its continuation.
            if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return collected;
            }
        }
        return Unit.INSTANCE;
    }
}
