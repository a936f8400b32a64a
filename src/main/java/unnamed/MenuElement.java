/*
 * Menu entry with a label computed on demand, an icon block and a click action; the shared SPACER
 * has all three null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MenuElement {
    public static final MenuElement SPACER = new MenuElement(null, null, null);
    public final Function0 label;
    public final ComposableBlock icon;
    public final Function0 onClick;

    public MenuElement(Function0 label, ComposableBlock icon, Function0 onClick) {
        this.label = label;
        this.icon = icon;
        this.onClick = onClick;
    }
}
