/*
 * Two-step coroutine body: the first entry calls the update callback, and any later entry returns
 * the result the callback resumed it with.
 */
package unnamed;

import kotlin.ResultKt;

/** Body 2 hands the scope and worker to the update callback. */
public final class SessionUpdate extends SuspendLambdaBase {
    private final SessionScope scope;
    private final BackgroundWorker worker;
    private final SessionCallback callback;

    public SessionUpdate(SessionScope scope, BackgroundWorker worker, SessionCallback callback, ModuleEntry completion, int index) {
        super(2, completion);
        this.scope = scope;
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        // Ignores the value and makes a fresh copy that shares the same scope, worker and callback
        // but uses the new completion.
        return new SessionUpdate(scope, worker, callback, completion, 2);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume rethrows here, before the callback can run a second time.
        ResultKt.throwOnFailure(result);
        return step++ == 0 ? callback.update(scope, worker, this) : result;
    }
}
