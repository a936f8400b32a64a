package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * In the scope it receives, launches first and runs second in the given context, and returns
 * what second returns; the scope waits for both and a failure of either cancels the other.
 */
public final class ContextualBlock extends SuspendLambdaBase {
    private final CoroutineContext context;
    private final Function2<Object, Object, Object> first;
    private final Function2<Object, Object, Object> second;
    private CoroutineScope scope;

    public ContextualBlock(CoroutineContext context, Function2<Object, Object, Object> first,
            Function2<Object, Object, Object> second, ModuleEntry completion) {
        super(2, completion);
        this.context = context;
        this.first = first;
        this.second = second;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        ContextualBlock block = new ContextualBlock(context, first, second, completion);
        // The receiving scope comes in as value and is kept only on the copy.
        block.scope = (CoroutineScope) value;
        return block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // On resumption, result holds what second returned, so it is passed straight back.
        if (step++ != 0) {
            return result;
        }
        // Not awaited here; the enclosing scope still waits for this job before it completes.
        BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, CoroutineOps.adapt(first));
        // If await suspends, its value arrives later through the resumption branch above.
        return BuildersKt.async(scope, context, CoroutineStart.DEFAULT, CoroutineOps.adapt(second)).await(this);
    }
}
