/*
 * Suspending contract that runs a session for a background worker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SessionScope {
    Object runSession(BackgroundWorker worker, Continuation<Object> continuation);
}
