/*
 * Alias that names a send channel of nullable values as a send scope.
 */
package unnamed

typealias SendScope = kotlinx.coroutines.channels.SendChannel<Any?>
