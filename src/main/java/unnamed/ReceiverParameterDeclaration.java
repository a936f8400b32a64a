/*
 * Empty interface that types a property's dispatch and extension receivers.
 */
package unnamed;

public interface ReceiverParameterDeclaration {
}
