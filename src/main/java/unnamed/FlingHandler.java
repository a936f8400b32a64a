/*
 * Handle for a running fling coroutine; cancel forwards the given cause to that Job.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class FlingHandler {
    private final Job job;

    public FlingHandler(Job job) {
        this.job = job;
    }

    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }
}
