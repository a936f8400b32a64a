/*
 * Holds a menu's item list as given, without copying it.
 */
package unnamed;

import java.util.List;

public final class ActionMenu {
    public final List<ActionItem> items;

    public ActionMenu(List<ActionItem> items) {
        this.items = items;
    }
}
