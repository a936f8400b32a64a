/*
 * Chained snapshots that report state reads to their own observer and to every ancestor, and that
 * swap the thread's current snapshot in and out.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class StateSnapshot {
    private final StateSnapshot parent;
    private Function1 readObserver;

    public StateSnapshot(StateSnapshot parent, Function1 readObserver) {
        this.parent = parent;
        this.readObserver = readObserver;
    }

    public StateSnapshot takeNested(Function1 readObserver) {
        return new StateSnapshot(this, readObserver);
    }

    /**
     * Returns the thread's previous snapshot, which may be null; pass it to restore afterwards to
     * undo this swap.
     */
    public StateSnapshot enter() {
        StateSnapshot previous = SnapshotFactory.CURRENT.get();
        SnapshotFactory.CURRENT.set(this);
        return previous;
    }

    public static void restore(StateSnapshot previous) {
        SnapshotFactory.CURRENT.set(previous);
    }

    public void dispose() {
        // Only stops this snapshot's own observer; reads are still forwarded to the parent.
        readObserver = null;
    }

    public void recordRead(Object state) {
        // The own observer runs before the parent's, so the innermost snapshot sees a read first.
        if (readObserver != null) readObserver.invoke(state);
        if (parent != null) parent.recordRead(state);
    }
}
