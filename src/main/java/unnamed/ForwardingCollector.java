/*
 * Flow collector that sends every emitted value into a channel. send suspends while the channel
 * cannot accept, so a slow channel slows the emitting flow. The result, including a suspension
 * marker, goes back to the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingCollector implements FlowCollector<Object> {
    private final SendChannel<Object> channel;

    public ForwardingCollector(SendChannel<Object> channel, int kind) {
        this.channel = channel;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return channel.send(value, continuation);
    }
}
