/*
 * Holds a queue of pending result records and the store of active fragments.
 */
package unnamed;

import java.util.ArrayDeque;

public class FragmentHost {
    public final ArrayDeque<PendingResultRecord> pendingResults = new ArrayDeque<>();

    public final FragmentStore store = new FragmentStore();
}
