package unnamed;

import kotlin.jvm.functions.Function1;

// Reads reported during a run are staged; commit() makes them the key's subscriptions.
public abstract class SubscriptionManager {
    public abstract Function1 readObserverFor(WatchKey key);

    public abstract void begin(WatchKey key);

    /**
     * Until commit runs, staged reads leave the key's subscriptions unchanged.
     */
    public abstract void commit();
}
