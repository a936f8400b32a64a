package unnamed;

import java.util.Map;

public final class UploadSchedule {
    public final Map configs;

    public UploadSchedule(Map configs) {
        this.configs = configs;
    }

    // Backs off by 3^(attempt-1) times the priority's delta, waits at least until nextCallMillis, capped at maxDelay.
    public long delayFor(UploadPriority priority, long nextCallMillis, int attemptNumber) {
        // A priority with no entry makes this throw NullPointerException.
        ScheduleEntry entry = (ScheduleEntry) configs.get(priority);
        // Attempts 0 and 1 both use delta as is; delta 30000 on attempt 3 gives 30000 * 9 = 270000
        // ms.
        long backoff = entry.delta * (long) Math.pow(3, Math.max(0, attemptNumber - 1));
        return Math.min(Math.max(backoff, nextCallMillis - System.currentTimeMillis()), entry.maxDelay);
    }
}
