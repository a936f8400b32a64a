/*
 * Pairs a property declaration with a declaration container, both fixed at construction;
 * MutablePropertyNoReceiver extends it.
 */
package unnamed;

public class PropertyNoReceiver {
    public final DeclarationContainer container;

    public final PropertyDeclaration property;

    public PropertyNoReceiver(DeclarationContainer container, PropertyDeclaration property) {
        this.container = container;
        this.property = property;
    }
}
