/*
 * One-step coroutine body that either closes a resource or reports a failed load, depending on
 * index.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;

/** Body 0 closes the response; body 5 tells the image target that loading failed. */
public final class ContextTask extends SuspendLambdaBase {
    private final int index;
    private final Object target;

    public ContextTask(int index, ModuleEntry completion, Object target) {
        super(2, completion);
        this.index = index;
        this.target = target;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        // Copies carry index and target over; the incoming value is not used.
        return new ContextTask(index, completion, target);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Any index other than 0 takes the image branch, so in that case target must be an
        // ImageTarget or the cast throws.
        if (index == 0) {
            try {
                ((Closeable) target).close();
            } catch (IOException e) {
                // Wraps the checked IOException in a RuntimeException and keeps it as the cause.
                throw new RuntimeException(e);
            }
        } else {
            ((ImageTarget) target).onFailed();
        }
        return Unit.INSTANCE;
    }
}
