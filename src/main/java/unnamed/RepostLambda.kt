package unnamed

import android.content.Context
import kotlin.coroutines.Continuation

/** Applies the dispatch to the stored state and, when that gives a new state, has the reposter post it. */
class RepostLambda(
    private val context: Context,
    private val source: String,
    private val notificationId: String,
    private val dispatch: DispatchingLambda,
    private val reposter: NotificationReposter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (NotificationState) -> Unit {
    override suspend fun invoke(state: NotificationState) {
        // A null from dispatch means nothing is posted, and the stored state stays as it was.
        val next = dispatch.invoke(state) as NotificationState? ?: return
        // post also stores next, under this lambda's source and id.
        reposter.post(context, source, notificationId, next.props, next.options)
    }
}
