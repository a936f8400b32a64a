/*
 * Wraps a coroutine Job and forwards join, passing a ModuleEntry as the continuation, and cancel
 * with the given cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class BackgroundJob {
    public final Job job;

    public BackgroundJob(Job job) {
        this.job = job;
    }

    public Object join(ModuleEntry continuation) {
        return job.join(continuation);
    }

    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }
}
