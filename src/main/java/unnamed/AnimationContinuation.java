/*
 * Narrows Continuation to the Object result type, adding no methods of its own.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface AnimationContinuation extends Continuation<Object> {}
