package unnamed;

import kotlin.jvm.functions.Function0;

/** Body 0 gives the icon resource of a text menu item. */
public final class IconLambda implements Function0 {
    private final TextActionItem item;

    public IconLambda(int kind, TextActionItem item) {
        this.item = item;
    }

    @Override
    public Object invoke() {
        return item.iconId;
    }
}
