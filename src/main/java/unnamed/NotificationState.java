/*
 * Immutable record of a posted notification's source, id, props and options. copy builds a new
 * record that reuses chosen fields from an existing state.
 */
package unnamed;

import expo.modules.widgets.notifications.CustomNotificationOptions;

import java.util.Map;

public final class NotificationState {
    public final String source;
    public final String notificationId;
    public final Map props;
    public final CustomNotificationOptions options;

    public NotificationState(String source, String notificationId, Map props, CustomNotificationOptions options) {
        this.source = source;
        this.notificationId = notificationId;
        this.props = props;
        this.options = options;
    }

    /** Bit i of mask set keeps component i (source, notificationId, props, options) as it is in state. */
    public static NotificationState copy(NotificationState state, Map props, CustomNotificationOptions options,
            int mask) {
        // Only the 4 and 8 bits are tested; source and notificationId always come from state. For
        // example, mask 4 keeps the old props and takes the new options.
        return new NotificationState(state.source, state.notificationId, (mask & 4) != 0 ? state.props : props,
                (mask & 8) != 0 ? state.options : options);
    }
}
