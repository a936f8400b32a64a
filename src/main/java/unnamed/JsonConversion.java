/*
 * Turns a React Native bridge map tagged with a type and a value into a Gson JSON element,
 * recursing for arrays.
 */
package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class JsonConversion {
    // A typed bridge value {type, value} as JSON.
    public static JsonElement toJson(ReadableMap typed) {
        String type = typed.getString("type");
        // Only array, boolean, number and string are accepted; any other type throws
        // IllegalArgumentException, and a null type makes the switch throw NullPointerException.
        switch (type) {
            case "array":
                ReadableArray items = typed.getArray("value");
                JsonArray array = new JsonArray();
                for (int i = 0; i < items.size(); i++) {
                    // Each element must itself be a typed map, so an array holding {type: number,
                    // value: 1} becomes [1.0].
                    array.add(toJson(items.getMap(i)));
                }
                return array;
            case "boolean":
                return new JsonPrimitive(typed.getBoolean("value"));
            case "number":
                // Numbers are always read as double, so integers come out as doubles.
                return new JsonPrimitive(typed.getDouble("value"));
            case "string":
                return new JsonPrimitive(typed.getString("value"));
            default:
                throw new IllegalArgumentException("Unrecognized type " + type);
        }
    }
}
