package unnamed;

import kotlinx.coroutines.channels.ReceiveChannel;

/** Input events: true when an input starts, false when it ends. */
public final class InputScope {
    /**
     * Being a channel, each event is taken by only one receiver.
     */
    public final ReceiveChannel<Boolean> events;

    public InputScope(ReceiveChannel<Boolean> events) {
        this.events = events;
    }
}
