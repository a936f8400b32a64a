/*
 * Pairs a fixed scope with a transaction handle that other threads may swap.
 */
package unnamed;

public final class ConnectionWrapper {
    public final ConnectionScope scope;
    /**
     * Volatile, so a handle written on one thread is visible to readers on others.
     */
    public volatile TransactionHandle transaction;

    public ConnectionWrapper(ConnectionScope scope) {
        this.scope = scope;
    }
}
