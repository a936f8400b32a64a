/*
 * The current request and the pending outcome change together under the instance lock, and each
 * show replaces any request that is still pending.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** Shows one snackbar at a time; show suspends until finish reports how it ended. */
public final class SnackbarHost {
    public volatile SnackbarRequest current;
    private volatile CompletableDeferred<SnackbarOutcome> outcome;

    public synchronized Object show(SnackbarRequest request, ModuleEntry continuation) {
        // A caller that is still waiting resumes as Dismissed before the new request takes over.
        if (outcome != null) {
            outcome.complete(SnackbarOutcome.Dismissed);
        }
        current = request;
        outcome = CompletableDeferredKt.CompletableDeferred(null);
        return outcome.await(continuation);
    }

    public synchronized void finish(SnackbarOutcome result) {
        // Does nothing when no outcome is pending; otherwise the waiting show resumes with result
        // and both fields are cleared.
        if (outcome != null) {
            outcome.complete(result);
            outcome = null;
            current = null;
        }
    }
}
