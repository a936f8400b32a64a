/*
 * Coroutine scope whose coroutineContext comes from the single abstract context() method that
 * implementers supply.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
    CoroutineContext context();

    @Override
    default CoroutineContext getCoroutineContext() {
        return context();
    }
}
