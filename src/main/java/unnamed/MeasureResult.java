/*
 * Gives a measurement's alignment lines as a raw Map.
 */
package unnamed;

import java.util.Map;

public interface MeasureResult {
    Map alignmentLines();
}
