/*
 * Pairs a property declaration with a declaration container, both fixed at construction;
 * MutablePropertyOneReceiver extends it.
 */
package unnamed;

public class PropertyOneReceiver {
    public final DeclarationContainer container;

    public final PropertyDeclaration property;

    public PropertyOneReceiver(DeclarationContainer container, PropertyDeclaration property) {
        this.container = container;
        this.property = property;
    }
}
