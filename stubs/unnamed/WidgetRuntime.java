// Stand-in for the JavaScript widget runtime that runs a widget layout's press handler. Its rule: the layout
// is a JSON object mapping each target to the props its press sets, where a number is added to the current
// number prop of the same name; a target the layout lacks gives null, a layout that is not JSON throws.
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableNativeMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetRuntime {
    public static final Object LOCK = new Object();
    private static final WidgetRuntime INSTANCE = new WidgetRuntime();

    public static WidgetRuntime getInstance(Context context) {
        return INSTANCE;
    }

    public ReadableNativeMap handlePress(String layout, ReadableNativeMap props, ReadableNativeMap eventData)
            throws JSONException {
        JSONObject sets = new JSONObject(layout).optJSONObject(eventData.getString("target"));
        if (sets == null) {
            return null;
        }
        Map<String, Object> current = props.toHashMap();
        Map<String, Object> answer = new HashMap<>();
        for (Iterator<String> keys = sets.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = sets.get(key);
            Object old = current.get(key);
            answer.put(key, value instanceof Number && old instanceof Number
                    ? ((Number) old).doubleValue() + ((Number) value).doubleValue() : value);
        }
        return Arguments.makeNativeMap(answer);
    }
}
