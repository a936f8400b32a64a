/*
 * Subclass of PropertyTwoReceivers that only forwards its container and property to the parent
 * constructor.
 */
package unnamed;

public class MutablePropertyTwoReceivers extends PropertyTwoReceivers {
    public MutablePropertyTwoReceivers(DeclarationContainer container, PropertyDeclaration property) {
        super(container, property);
    }
}
