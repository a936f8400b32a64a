/*
 * Action item holding a label, an icon id and a one-argument click callback, all set once at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextActionItem implements ActionItem {
    public final String label;
    public final int iconId;
    public final Function1 onClick;

    public TextActionItem(String label, int iconId, Function1 onClick) {
        this.label = label;
        this.iconId = iconId;
        this.onClick = onClick;
    }
}
