package unnamed;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowKt;

/** The channel's elements as a flow; with consume, collecting cancels the channel when done. */
public final class ChannelFlow extends FlowWrapper {
    public ChannelFlow(ReceiveChannel<Object> channel, boolean consume) {
        // consumeAsFlow may be collected only once; receiveAsFlow lets several collectors share
        // the elements.
        super(consume ? FlowKt.consumeAsFlow(channel) : FlowKt.receiveAsFlow(channel));
    }
}
