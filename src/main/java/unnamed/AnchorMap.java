/*
 * Maps values to float anchor positions in insertion order; positionOf gives NaN for an unmapped
 * value, and no == comparison matches NaN.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnchorMap {
    public final Map<Object, Float> positions = new LinkedHashMap<>();

    public float positionOf(Object value) {
        Float position = positions.get(value);
        return position == null ? Float.NaN : position;
    }

    @Override
    public String toString() {
        return positions.toString();
    }
}
