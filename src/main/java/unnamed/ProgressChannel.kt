package unnamed

typealias ProgressChannel = kotlinx.coroutines.channels.Channel<Any?>
