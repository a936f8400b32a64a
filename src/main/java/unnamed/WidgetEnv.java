package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WidgetEnv {
    /** The event data every widget event carries: the app's package and the time of the event. */
    public static Map<String, Object> baseEventData(Context context) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("packageName", context.getPackageName());
        data.put("timestamp", (double) System.currentTimeMillis());
        return data;
    }
}
