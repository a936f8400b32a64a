/*
 * Reposts a notification off the main thread after an interaction broadcast. onReceive checks the
 * action and reads the source, target and notification id extras, and it drops the broadcast if
 * any of them is missing. It then holds the broadcast open with goAsync, launches
 * repostNotification on a scope shared through the companion object, and finishes the pending
 * result once that call returns. Failures are logged, except cancellations, which are rethrown,
 * and ExpectedException, which is dropped quietly.
 */
package expo.modules.widgets.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import unnamed.DispatchingLambda
import unnamed.ExpectedException
import unnamed.NotificationReposter
import unnamed.RepostLambda

class ExpoWidgetsNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "expo.modules.widgets.ACTION_NOTIFICATION_INTERACTION") {
            // A missing extra returns before goAsync, so no pending result is left unfinished.
            val source: String = intent.getStringExtra("expo.modules.widgets.extra.SOURCE") ?: return
            val target: String = intent.getStringExtra("expo.modules.widgets.extra.TARGET") ?: return
            val notificationId: String =
                intent.getStringExtra("expo.modules.widgets.extra.NOTIFICATION_ID") ?: return
            // Keeps the broadcast alive after onReceive returns, until finish is called.
            val result: PendingResult = goAsync()
            scope.launch {
                repostNotification(this@ExpoWidgetsNotificationReceiver, context, source, notificationId, target)
                result.finish()
            }
        }
    }

    private companion object {
        /**
         * SupervisorJob keeps one failed repost from cancelling the scope for later broadcasts,
         * and Dispatchers.Default keeps the work off the main thread.
         */
        private val scope: CoroutineScope =
            CoroutineScope(
                Dispatchers.Default +
                    SupervisorJob() +
                    CoroutineName("expo.widgets.NotificationReceiverScope")
            )

        private suspend fun repostNotification(
            receiver: ExpoWidgetsNotificationReceiver,
            context: Context,
            source: String,
            notificationId: String,
            target: String
        ) {
            // runCatching also catches cancellation, so the handler below must check each
            // exception's type.
            runCatching {
                    // 13 selects the target-dispatching variant of the shared lambda class
                    val dispatch = DispatchingLambda(context, source, target, 13)
                    NotificationReposter.repost(
                        source,
                        notificationId,
                        RepostLambda(context, source, notificationId, dispatch, NotificationReposter, null)
                    )
                }
                .onFailure {
                    if (it is CancellationException) {
                        throw it
                    }
                    if (it !is ExpectedException) {
                        Log.e(
                            "ExpoWidgets",
                            "Custom notification '$notificationId' of '$source'" +
                                " could not be re-posted after a button press.",
                            it
                        )
                    }
                }
        }
    }
}
