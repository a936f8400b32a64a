/*
 * Subclass of PropertyNoReceiver that only passes both constructor arguments to its parent.
 */
package unnamed;

public class MutablePropertyNoReceiver extends PropertyNoReceiver {
    public MutablePropertyNoReceiver(DeclarationContainer container, PropertyDeclaration property) {
        super(container, property);
    }
}
