package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The continuation type every suspend body here takes. wrap adapts a continuation from elsewhere
 * (a kotlinx coroutine, say) so that bodies can be started with it.
 */
public interface ModuleEntry extends Continuation<Object> {
    @SuppressWarnings("unchecked")
    static ModuleEntry wrap(Continuation<?> continuation) {
        // null comes back as null, and an existing ModuleEntry is returned as is, so wrapping
        // twice never stacks adapters.
        if (continuation == null || continuation instanceof ModuleEntry) {
            return (ModuleEntry) continuation;
        }
        // Because of erasure this cast cannot fail, and results reach target unchanged.
        Continuation<Object> target = (Continuation<Object>) continuation;
        return new ModuleEntry() {
            @Override
            public CoroutineContext getContext() {
                return target.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                target.resumeWith(result);
            }
        };
    }
}
