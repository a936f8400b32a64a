package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin's suspend lambda machinery for the merged bodies: resuming runs invokeSuspend and hands
 * its result to the completion; create gives a fresh instance per start.
 */
public abstract class SuspendLambdaBase extends SuspendLambda implements ModuleEntry, Function2<Object, Object, Object> {
    protected int step;

    protected SuspendLambdaBase(int arity, ModuleEntry completion) {
        super(arity, completion);
    }

    public abstract ModuleEntry create(Object value, ModuleEntry completion);

    @Override
    public abstract Object invokeSuspend(Object result);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, ModuleEntry.wrap(completion));
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        return ((SuspendLambdaBase) create(receiver, ModuleEntry.wrap((Continuation<?>) completion))).invokeSuspend(Unit.INSTANCE);
    }
}
