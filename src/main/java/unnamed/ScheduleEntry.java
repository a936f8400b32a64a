/*
 * Immutable schedule entry that holds a delta, a maximum delay and an untyped set of flags.
 */
package unnamed;

import java.util.Set;

public final class ScheduleEntry {
    public final long delta;
    public final long maxDelay;
    public final Set flags;

    public ScheduleEntry(long delta, long maxDelay, Set flags) {
        this.delta = delta;
        this.maxDelay = maxDelay;
        this.flags = flags;
    }
}
