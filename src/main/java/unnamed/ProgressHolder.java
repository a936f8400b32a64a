/*
 * Immutable holder of a single coroutine Channel of arbitrary objects.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;

public final class ProgressHolder {
    public final Channel<Object> channel;

    public ProgressHolder(Channel<Object> channel) {
        this.channel = channel;
    }
}
