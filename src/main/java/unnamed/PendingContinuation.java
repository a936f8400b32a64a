/*
 * Continuation of Object results that declares nothing beyond Kotlin's Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface PendingContinuation extends Continuation<Object> {}
