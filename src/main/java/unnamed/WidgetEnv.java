/*
 * Builds the starting map for widget event data. It holds the package name and the current
 * epoch-millisecond time as a double.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WidgetEnv {
    public static Map<String, Object> baseEventData(Context context) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("packageName", context.getPackageName());
        data.put("timestamp", (double) System.currentTimeMillis());
        return data;
    }
}
