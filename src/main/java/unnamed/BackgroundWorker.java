/*
 * Exposes a CoroutineContext through getAppContext for implementations to supply.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface BackgroundWorker {
    CoroutineContext getAppContext();
}
