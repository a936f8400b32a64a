/*
 * Holds a list of changes and a consumed flag that consume sets and nothing here clears.
 */
package unnamed;

import java.util.List;

public final class PointerInput {
    public final List<Object> changes;
    public boolean consumed;

    public PointerInput(List<Object> changes) {
        this.changes = changes;
    }

    public void consume() {
        consumed = true;
    }
}
