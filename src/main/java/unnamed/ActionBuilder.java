/*
 * Collects menu elements: addItem wraps the label, icon and click action in a MenuElement and
 * appends it to the builder's list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ActionBuilder {
    public final List<MenuElement> elements = new ArrayList<>();

    public static void addItem(ActionBuilder builder, Function0 label, ComposableBlock icon, Function0 onClick, int mask) {
        builder.elements.add(new MenuElement(label, icon, onClick));
    }
}
