/*
 * Coroutine body for a two-argument suspend lambda: create makes a copy with the receiver scope
 * bound, and invokeSuspend drives it.
 */
package unnamed;

import kotlin.ResultKt;

/** Begins the interaction on the state with the handler and options, then runs the block in the scope. */
public final class InteractionBlock extends SuspendLambdaBase {
    private final InteractionState state;
    private final Object handler;
    private final ContextualBlock block;
    private final Object options;
    private Object scope;

    public InteractionBlock(InteractionState state, Object handler, ContextualBlock block, Object options, ModuleEntry completion) {
        super(2, completion);
        this.state = state;
        this.handler = handler;
        this.block = block;
        this.options = options;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        InteractionBlock copy = new InteractionBlock(state, handler, block, options, completion);
        copy.scope = value;
        return copy;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume result is rethrown first.
        ResultKt.throwOnFailure(result);
        // Step 0 begins the interaction and starts the block; any later call is a resume, so the
        // result is returned without beginning again.
        if (step++ != 0) {
            return result;
        }
        state.begin(handler, options);
        return block.invoke(scope, this);
    }
}
