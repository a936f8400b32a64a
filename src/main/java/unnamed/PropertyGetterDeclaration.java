/*
 * FunctionDeclaration subtype that adds no members.
 */
package unnamed;

public interface PropertyGetterDeclaration extends FunctionDeclaration {
}
