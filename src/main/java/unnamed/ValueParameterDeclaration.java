/*
 * Empty interface with no declared members to implement.
 */
package unnamed;

public interface ValueParameterDeclaration {
}
