/*
 * Suspending update contract that receives a session scope and a background worker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SessionCallback {
    Object update(SessionScope scope, BackgroundWorker worker, Continuation<Object> continuation);
}
