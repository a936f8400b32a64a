/*
 * Holds the kotlinx IO dispatcher as a CoroutineContext, read once at class load.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcher {
    public static final CoroutineContext instance = Dispatchers.getIO();
}
