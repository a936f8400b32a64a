package unnamed;

import kotlin.jvm.functions.Function0;

/** Body 13 gives the label of a text menu item. */
public final class ClickAction implements Function0 {
    private final TextActionItem item;

    /**
     * kind is ignored; every instance returns the item's label.
     */
    public ClickAction(int kind, TextActionItem item) {
        this.item = item;
    }

    @Override
    public Object invoke() {
        return item.label;
    }
}
