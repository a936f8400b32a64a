package unnamed;

/** Gives a block both the scope and the connection; kind 21 is the only kind in use. */
public final class ScopedAdapter {
    public final ConnectionScope scope;
    public final ConnectionWrapper connection;

    /**
     * The kind argument is accepted but not stored.
     */
    public ScopedAdapter(ConnectionScope scope, int kind, ConnectionWrapper connection) {
        this.scope = scope;
        this.connection = connection;
    }
}
