/*
 * Runs one press cycle by hand and prints the result instead of asserting. The order matters: the
 * layout is committed to preferences, the notification is posted with the same source and id, then
 * the broadcast is sent and delivered by idling the main looper. The receiver's async result is
 * awaited before the second print, so the printed props reflect the repost. Under the additive
 * merge the receiver tests check, the defaults would turn count 41 into 42.
 */
package expo.modules.widgets.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import expo.modules.widgets.notifications.CustomNotificationOptions;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import unnamed.NotificationReposter;

/**
 * Starts the receiver in its host: stores a widget layout and posts one custom notification, sends the
 * button-press broadcast with -Dsource, -Dtarget and -DnotificationId, and prints the notification then held.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationLauncher {
    @Test
    public void start() throws Exception {
        // Defaults give source counter, target increment and id 1.
        String source = System.getProperty("source", "counter");
        String target = System.getProperty("target", "increment");
        String id = System.getProperty("notificationId", "1");
        Application app = RuntimeEnvironment.getApplication();
        // The layout maps increment to count 1, decrement to count -1 and rename to label renamed.
        // Committing synchronously stores it before the post and the press read it.
        app.getSharedPreferences("expo.modules.widgets", 0).edit().putString(
                "__expo_widgets_notification_" + source + "_layout",
                "{\"increment\":{\"count\":1},\"decrement\":{\"count\":-1},\"rename\":{\"label\":\"renamed\"}}").commit();
        CustomNotificationOptions options = new CustomNotificationOptions();
        options.title = "Counter";
        options.text = "Press a button";
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("count", 41);
        props.put("label", "start");
        // Posts under the same id the intent carries, so the receiver can find this notification.
        NotificationReposter.INSTANCE.post(app, source, id, props, options);
        print("posted", app);

        Intent intent = new Intent("expo.modules.widgets.ACTION_NOTIFICATION_INTERACTION")
                .putExtra("expo.modules.widgets.extra.SOURCE", source)
                .putExtra("expo.modules.widgets.extra.TARGET", target)
                .putExtra("expo.modules.widgets.extra.NOTIFICATION_ID", id);
        app.sendBroadcast(intent);
        // Delivers the broadcast on the main looper so the receiver starts its work.
        shadowOf(Looper.getMainLooper()).idle();
        BroadcastReceiver receiver = shadowOf(app).getRegisteredReceivers().get(0).getBroadcastReceiver();
        // Assumes the receiver went async and waits up to ten seconds for it to finish before
        // printing.
        ShadowBroadcastPendingResult result = Shadow.extract(shadowOf(receiver).getOriginalPendingResult());
        result.getFuture().get(10, TimeUnit.SECONDS);
        print("after press on '" + target + "'", app);
    }

    private static void print(String when, Application app) {
        // Prints one line per active notification with its tag, title, text and props extra, so
        // the before and after lines can be compared.
        for (StatusBarNotification shown : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification n = shown.getNotification();
            System.out.println(when + ": id=" + shown.getTag() + " title=" + n.extras.getString(Notification.EXTRA_TITLE)
                    + " text=" + n.extras.getString(Notification.EXTRA_TEXT)
                    + " props=" + n.extras.getString(NotificationReposter.EXTRA_PROPS));
        }
    }
}
