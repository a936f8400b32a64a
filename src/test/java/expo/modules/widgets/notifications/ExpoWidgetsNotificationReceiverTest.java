/*
 * Robolectric tests for the notification-press receiver. Each test posts a custom notification
 * through NotificationReposter, sometimes after storing a JSON layout in shared preferences. It
 * then broadcasts the interaction intent, waits for the receiver's async result and reads back
 * what the NotificationManager shadow holds. A resolvable press reposts with the pressed target's
 * layout entry applied to the props. An unresolvable one leaves the same Notification object in
 * place, and only a repost that fails after resolving writes to the ExpoWidgets log.
 */
package expo.modules.widgets.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowLog;
import unnamed.NotificationReposter;

@RunWith(RobolectricTestRunner.class)
public class ExpoWidgetsNotificationReceiverTest {
    /**
     * The receiver reads SOURCE, TARGET and NOTIFICATION_ID as extras under this prefix.
     */
    private static final String PREFIX = "expo.modules.widgets.extra.";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /**
     * Writes the layout under the per-source key with commit, which is synchronous, so the value
     * is stored before the post and the later press. A null layout leaves the key absent. The
     * returned options let a test alter them before the next press.
     */
    private CustomNotificationOptions post(String source, String layout) {
        if (layout != null) {
            app.getSharedPreferences("expo.modules.widgets", 0).edit()
                    .putString("__expo_widgets_notification_" + source + "_layout", layout).commit();
        }
        CustomNotificationOptions options = new CustomNotificationOptions();
        options.title = "Score";
        NotificationReposter.INSTANCE.post(app, source, "n1", Map.of("count", 1), options);
        return options;
    }

    /**
     * Looks up the notification by tag n1 and by the source string's hashCode as id, the pair the
     * reposter must post under.
     */
    private Notification shown(String source) {
        return shadowOf(manager).getNotification("n1", source.hashCode());
    }

    /** Sends the press through the host; returns whether the receiver went async, after its result finished. */
    private boolean press(String source, String target, String id) throws Exception {
        Intent intent = new Intent("expo.modules.widgets.ACTION_NOTIFICATION_INTERACTION")
                .putExtra(PREFIX + "SOURCE", source).putExtra(PREFIX + "TARGET", target)
                .putExtra(PREFIX + "NOTIFICATION_ID", id);
        app.sendBroadcast(intent);
        // Idling the main looper delivers the queued broadcast before the receiver is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first registered receiver; the tests rely on it being the one handling this
        // action.
        BroadcastReceiver receiver = shadowOf(app).getRegisteredReceivers().get(0).getBroadcastReceiver();
        // A receiver that never called goAsync reports false here, which the tests read as a press
        // dropped before any work.
        if (!shadowOf(receiver).wentAsync()) {
            return false;
        }
        // Waits up to five seconds for the async result to finish, so the notification is final
        // before any assertion; a timeout fails the test.
        ShadowBroadcastPendingResult result = Shadow.extract(shadowOf(receiver).getOriginalPendingResult());
        result.getFuture().get(5, TimeUnit.SECONDS);
        return true;
    }

    @Test
    public void pressRepostsNotificationWithAnswerMergedOverProps() throws Exception {
        // Props start at count 1 and the add entry holds count 2 and label done. After the press
        // the reposted props read count 3, so numbers are added, plus label done, and the title
        // Score is kept.
        post("score", "{\"add\":{\"count\":2,\"label\":\"done\"}}");
        assertTrue(press("score", "add", "n1"));
        Notification notification = shown("score");
        JSONObject props = new JSONObject(notification.extras.getString(NotificationReposter.EXTRA_PROPS));
        assertEquals(3, props.getInt("count"));
        assertEquals("done", props.getString("label"));
        assertEquals("Score", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void failedPressesLeaveNotificationAsItWas() throws Exception {
        post("score", "{\"add\":{\"count\":1}}");
        Notification first = shown("score");
        // A press without a notification id ends synchronously, and the same Notification instance
        // stays shown.
        assertFalse(press("score", "add", null));
        assertSame(first, shown("score"));
        // Covers no stored layout, an empty layout, a layout lacking the pressed target, and
        // unparseable JSON. Each still goes async, but the shown Notification must stay the same
        // object; the source serves as the assertion message.
        String[][] cases = {{"none", null}, {"empty", ""}, {"other", "{\"add\":{}}"}, {"bad", "not json"}};
        for (String[] c : cases) {
            post(c[0], c[1]);
            Notification before = shown(c[0]);
            assertTrue(press(c[0], "press", "n1"));
            assertSame(c[0], before, shown(c[0]));
        }
        // A source never posted also completes async without effect.
        assertTrue(press("missing", "press", "n1"));
        // None of the unresolved presses above may log under the ExpoWidgets tag.
        assertTrue(ShadowLog.getLogsForTag("ExpoWidgets").isEmpty());
        // An invalid color on the kept options makes the repost fail. That failure is the first
        // log entry, and it names the notification id and source.
        post("score", "{\"add\":{\"count\":1}}").color = "no colour";
        assertTrue(press("score", "add", "n1"));
        assertTrue(ShadowLog.getLogsForTag("ExpoWidgets").get(0).msg.contains("'n1' of 'score'"));
    }
}
