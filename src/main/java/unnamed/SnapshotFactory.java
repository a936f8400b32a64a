/*
 * Gives the current snapshot for this thread, or else one shared global snapshot that has no
 * parent and no observer.
 */
package unnamed;

public final class SnapshotFactory {
    static final ThreadLocal<StateSnapshot> CURRENT = new ThreadLocal<>();
    private static final StateSnapshot GLOBAL = new StateSnapshot(null, null);

    public static StateSnapshot current() {
        StateSnapshot current = CURRENT.get();
        return current != null ? current : GLOBAL;
    }
}
