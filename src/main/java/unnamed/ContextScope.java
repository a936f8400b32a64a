/*
 * Effect scope whose coroutine context is read from the wrapped effect context on every call, not
 * captured once.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class ContextScope implements EffectScope {
    private final EffectContext context;

    public ContextScope(EffectContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context.context;
    }
}
