/*
 * Pairs an untyped entry with a WatchedChannel in two final fields.
 */
package unnamed;

public final class ChannelSubscription {
    public final Object entry;
    public final WatchedChannel channel;

    public ChannelSubscription(Object entry, WatchedChannel channel) {
        this.entry = entry;
        this.channel = channel;
    }
}
