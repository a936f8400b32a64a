/*
 * Insertion-ordered map from ParameterKey to values, exposed as a public field.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ParameterMap {
    public final Map<ParameterKey, Object> values = new LinkedHashMap<>();
}
