/*
 * Coroutine scope type for effects; it adds nothing beyond CoroutineScope itself.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface EffectScope extends CoroutineScope {
}
