/*
 * Two-step coroutine body: the first entry starts the session, and the next entry returns whatever
 * the session resumed it with.
 */
package unnamed;

import kotlin.ResultKt;

/** Body 1 runs the session of the scope for the worker. */
public final class SessionTask extends SuspendLambdaBase {
    private final SessionScope scope;
    private final BackgroundWorker worker;

    public SessionTask(SessionScope scope, BackgroundWorker worker, ModuleEntry completion, int index) {
        super(2, completion);
        this.scope = scope;
        this.worker = worker;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        // Ignores the value and makes a fresh copy bound to the new completion.
        return new SessionTask(scope, worker, completion, 1);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume rethrows here; step is 0 only on the first entry.
        ResultKt.throwOnFailure(result);
        return step++ == 0 ? scope.runSession(worker, this) : result;
    }
}
