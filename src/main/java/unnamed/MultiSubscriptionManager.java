/*
 * Turns the reads made during a keyed run into that key's subscriptions. begin records the running
 * key and clears staged reads. Each observer from readObserverFor stages one ChannelSubscription
 * per read. commit then drops the subscriptions whose channel is the running key, compared by
 * identity, appends the staged ones and resets.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class MultiSubscriptionManager extends SubscriptionManager {
    public final ArrayList subscriptions = new ArrayList();
    private final ArrayList<ChannelSubscription> staged = new ArrayList<>();
    private WatchKey running;

    @Override
    public Function1 readObserverFor(WatchKey key) {
        return read -> {
            staged.add(new ChannelSubscription(read, key));
            return Unit.INSTANCE;
        };
    }

    @Override
    public void begin(WatchKey key) {
        running = key;
        staged.clear();
    }

    // A run's reads replace the subscriptions its key had before.
    @Override
    public void commit() {
        // A commit without a preceding begin, or a second commit in a row, does nothing, because
        // running is cleared below.
        if (running == null) return;
        subscriptions.removeIf(s -> ((ChannelSubscription) s).channel == running);
        subscriptions.addAll(staged);
        staged.clear();
        running = null;
    }
}
