/*
 * Turns a JSON array of the form [operator, args...] into an ExpressionValue whose value is the
 * list of parts, recursing into nested arrays.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public final class ExpressionFactory {
    // ["op", args...]: nested arrays become expressions, primitives literals.
    public static ExpressionValue fromJson(JsonArray json) {
        // Every array, nested ones included, must open with a string. An empty array, or one
        // starting with a number, boolean, object or null, throws.
        if (json.size() == 0 || !json.get(0).isJsonPrimitive() || !json.get(0).getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException("Expression must start with an operator string: " + json);
        }
        // The operator is kept as parts[0]; e.g. ["+", 1, ["x"]] gives ["+", 1,
        // ExpressionValue(["x"])].
        List<Object> parts = new ArrayList<>();
        for (JsonElement element : json) {
            if (element.isJsonArray()) {
                parts.add(fromJson(element.getAsJsonArray()));
            } else if (element.isJsonPrimitive()) {
                JsonPrimitive primitive = element.getAsJsonPrimitive();
                parts.add(primitive.isNumber() ? primitive.getAsNumber() : primitive.isBoolean() ? primitive.getAsBoolean() : primitive.getAsString());
            } else {
                // JSON objects and JSON null reach here and are stored as their JSON text, such as
                // "null".
                parts.add(element.toString());
            }
        }
        return new ExpressionValue(parts);
    }
}
