/*
 * Returns the measurables for an item index as a raw List.
 */
package unnamed;

import java.util.List;

public interface ItemMeasureScope {
    List measurablesFor(int index);
}
