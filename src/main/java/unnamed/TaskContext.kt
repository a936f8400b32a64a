/*
 * Alias that lets TaskContext name Kotlin's CoroutineContext type directly.
 */
package unnamed

typealias TaskContext = kotlin.coroutines.CoroutineContext
