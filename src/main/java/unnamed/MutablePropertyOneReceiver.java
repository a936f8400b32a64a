/*
 * Subclass of PropertyOneReceiver that only forwards its container and property to the parent
 * constructor.
 */
package unnamed;

public class MutablePropertyOneReceiver extends PropertyOneReceiver {
    public MutablePropertyOneReceiver(DeclarationContainer container, PropertyDeclaration property) {
        super(container, property);
    }
}
