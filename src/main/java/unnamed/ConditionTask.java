/*
 * Runs a condition's produce step as a resumable coroutine body. create binds a fresh copy to the
 * output channel. invokeSuspend calls produce once and returns the suspend marker if produce
 * suspends, or Unit when it finishes.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.SendChannel;

/** Body 18 lets the condition produce into the channel it receives. */
public final class ConditionTask extends SuspendLambdaBase {
    private final Condition condition;
    private SendChannel<Object> out;

    /**
     * index is not stored; create always passes 18.
     */
    public ConditionTask(int index, ModuleEntry completion, Object condition) {
        super(2, completion);
        this.condition = (Condition) condition;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ModuleEntry create(Object value, ModuleEntry completion) {
        // A fresh copy for each start keeps each run's channel and step counter separate.
        ConditionTask copy = new ConditionTask(18, completion, condition);
        copy.out = (SendChannel<Object>) value;
        return copy;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Because of step++, produce runs only on the first entry; when resumed after a suspension
        // the step is already past 0, so the body ends with Unit.
        if (step++ == 0 && condition.produce(out, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        return Unit.INSTANCE;
    }
}
