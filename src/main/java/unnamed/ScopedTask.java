/*
 * Coroutine body that resumes in two steps. On the first entry it launches work and calls the
 * task; on a later entry it returns whatever the task resumed it with. Each run uses a fresh copy
 * made by create, which carries the scope value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Body 9: starts the coordinator's work in the outer scope, stores that job for the caller to
 * cancel, then runs the task with the scope it receives and returns its outcome.
 */
public final class ScopedTask extends SuspendLambdaBase {
    private final Function2<Object, Object, Object> task;
    private final Coordinator coordinator;
    private final TaskScope outer;
    private final AtomicReference<Object> job;
    /**
     * Only create sets this; an instance built directly with the constructor keeps it null and
     * would pass null to the task.
     */
    private Object scope;

    public ScopedTask(Function2<Object, Object, Object> task, Coordinator coordinator, TaskScope outer,
            AtomicReference<Object> job, ModuleEntry completion, int index) {
        super(2, completion);
        this.task = task;
        this.coordinator = coordinator;
        this.outer = outer;
        this.job = job;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        // Each run gets a fresh copy bound to the new completion, and the value received here
        // becomes the task's scope.
        ScopedTask copy = new ScopedTask(task, coordinator, outer, job, completion, 9);
        copy.scope = value;
        return copy;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume rethrows here, before either step runs.
        ResultKt.throwOnFailure(result);
        // step is 0 only on the first entry. A later entry means the task suspended and has now
        // finished, so its result is returned as the outcome.
        if (step++ != 0) {
            return result;
        }
        // The launch happens before the task starts, so the caller can see the job while the task
        // runs. A second run overwrites the stored job.
        job.set(new BackgroundJob(BuildersKt.launch(outer, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                CoroutineOps.adapt(coordinator.work))));
        // Passing this as the continuation makes the task resume this body if it suspends.
        return task.invoke(scope, this);
    }
}
