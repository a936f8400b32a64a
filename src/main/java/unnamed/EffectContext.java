/*
 * Wraps the coroutine context that an effect runs in, fixed at construction.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class EffectContext {
    public final CoroutineContext context;

    public EffectContext(CoroutineContext context) {
        this.context = context;
    }
}
