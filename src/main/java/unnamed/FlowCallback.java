/*
 * Suspend lambda of arity two whose body marks the shared CollectFlag as collected. create gives
 * each run a fresh instance bound to the same flag.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;

public final class FlowCallback extends SuspendLambdaBase {
    private final CollectFlag flag;

    public FlowCallback(int index, ModuleEntry completion, CollectFlag flag) {
        super(2, completion);
        this.flag = flag;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        return new FlowCallback(0, completion, flag);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows a prior failure before the flag is set.
        ResultKt.throwOnFailure(result);
        flag.collected = true;
        return Unit.INSTANCE;
    }
}
