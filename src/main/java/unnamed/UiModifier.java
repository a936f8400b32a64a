/*
 * Builds modifier chains by copying. of starts a one-element chain, and then returns a new chain
 * with this chain's elements ahead of the other's, leaving both inputs unchanged.
 */
package unnamed;

import java.util.ArrayList;

/** A chain of modifier elements, outermost first. */
public class UiModifier {
    public final ArrayList<Object> elements = new ArrayList<>();

    public static UiModifier of(Object element) {
        UiModifier modifier = new UiModifier();
        modifier.elements.add(element);
        return modifier;
    }

    public UiModifier then(UiModifier other) {
        UiModifier chain = new UiModifier();
        chain.elements.addAll(elements);
        chain.elements.addAll(other.elements);
        return chain;
    }
}
