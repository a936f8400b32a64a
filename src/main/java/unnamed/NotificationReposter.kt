package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import expo.modules.widgets.notifications.CustomNotificationOptions
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Posts custom notifications and keeps the state of each posted one in memory, keyed by its widget name
 * and id, so that a button press can re-post it with new props. Re-posts run one at a time.
 */
object NotificationReposter {
    const val EXTRA_PROPS = "expo.modules.widgets.extra.PROPS"
    /**
     * A concurrent map, so post can store a state while a repost is looking one up.
     */
    private val states = ConcurrentHashMap<String, NotificationState>()
    /**
     * Makes reposts run one at a time, so two presses never apply their updates to the same stored
     * state at once.
     */
    private val mutex = Mutex()

    /** Posts the notification under tag notificationId and the widget name's hash as id, and stores its state. */
    fun post(context: Context, source: String, notificationId: String, props: Map<*, *>?, options: CustomNotificationOptions) {
        val resources = context.resources
        // getIdentifier returns 0 when no drawable has that name; the system info icon is then
        // used instead.
        val icon = resources.getIdentifier(options.smallIcon ?: "", "drawable", context.packageName)
        // The props go into the extras as a JSON string under EXTRA_PROPS; null props are written
        // as an empty JSON object.
        val builder = Notification.Builder(context, options.channelId)
            .setSmallIcon(if (icon != 0) icon else android.R.drawable.ic_dialog_info)
            .setContentTitle(options.title)
            .setContentText(options.text)
            .setOngoing(options.ongoing)
            .setAutoCancel(options.autoCancel)
            .setOnlyAlertOnce(options.alertOnlyOnce)
            .addExtras(Bundle().apply { putString(EXTRA_PROPS, JSONObject(props ?: emptyMap<Any, Any>()).toString()) })
        options.timeoutAfter?.let { builder.setTimeoutAfter(it) }
        // parseColor throws IllegalArgumentException for an unparsable colour, before anything is
        // posted or stored.
        options.color?.let { builder.setColor(Color.parseColor(it)) }
        options.url?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            // FLAG_IMMUTABLE keeps the system from altering this view intent.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
            notificationId, source.hashCode(), builder.build()
        )
        // Stored only after notify returns, so a post that throws leaves any earlier state for the
        // key in place.
        states[key(source, notificationId)] = NotificationState(source, notificationId, props, options)
    }

    /** Hands the stored state of the notification to block; throws ExpectedException when none is stored. */
    suspend fun repost(source: String, notificationId: String, block: suspend (NotificationState) -> Unit) {
        // withLock releases the mutex even when block throws.
        mutex.withLock {
            val state = states[key(source, notificationId)]
                ?: throw ExpectedException("No custom notification '$notificationId' of '$source' to re-post")
            block(state)
        }
    }

    /**
     * The NUL separator keeps pairs apart: ("ab", "c") and ("a", "bc") give different keys.
     */
    private fun key(source: String, notificationId: String) = "$source\u0000$notificationId"
}
