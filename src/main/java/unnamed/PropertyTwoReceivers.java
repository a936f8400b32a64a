/*
 * Pairs a property declaration with a declaration container, both fixed at construction;
 * MutablePropertyTwoReceivers extends it.
 */
package unnamed;

public class PropertyTwoReceivers {
    public final DeclarationContainer container;

    public final PropertyDeclaration property;

    public PropertyTwoReceivers(DeclarationContainer container, PropertyDeclaration property) {
        this.container = container;
        this.property = property;
    }
}
