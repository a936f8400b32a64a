/*
 * Mutable holder of a property's dispatch and extension receivers and its mutable flag.
 */
package unnamed;

public class PropertyDeclaration {
    public ReceiverParameterDeclaration dispatchReceiver;

    public ReceiverParameterDeclaration extensionReceiver;

    public boolean mutable;
}
