package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

// Subscriptions of one channel: a single entry, or an EntrySet once two distinct entries were read.
public final class SingleSubscriptionManager extends SubscriptionManager {
    /**
     * Null until a commit sees at least one read.
     */
    public WatchedChannel channel;
    public Object entry;
    public EntrySet entries;
    private final ArrayList<Object> staged = new ArrayList<>();
    private WatchKey running;

    /**
     * The key is not used; every read goes into the same staging list.
     */
    @Override
    public Function1 readObserverFor(WatchKey key) {
        return read -> {
            staged.add(read);
            return Unit.INSTANCE;
        };
    }

    @Override
    public void begin(WatchKey key) {
        // Clearing here drops reads from a run that began but was never committed.
        running = key;
        staged.clear();
    }

    @Override
    public void commit() {
        // Each commit rebuilds from scratch, so only the last committed run counts.
        entry = null;
        entries = null;
        for (Object read : staged) {
            if (entry == null) {
                entry = read;
            } else if (!entry.equals(read)) {
                if (entries == null) {
                    // The set is created on the second distinct read and takes the first one too.
                    entries = new EntrySet();
                    entries.add(entry);
                }
                entries.add(read);
            }
        }
        // The channel names the key only once a run that read something was committed.
        channel = entry != null ? running : null;
        running = null;
        staged.clear();
    }

    public void dispose() {
        // After dispose the manager is empty, as after a commit with no reads.
        channel = null;
        entry = null;
        entries = null;
        staged.clear();
    }
}
