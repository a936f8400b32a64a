/*
 * A UiModifier holding an ElementSource; each instance adds itself to the inherited elements when
 * built.
 */
package unnamed;

public class WrappedElement extends UiModifier {
    public final ElementSource source;

    public WrappedElement(ElementSource source) {
        this.source = source;
        elements.add(this);
    }
}
