/*
 * A function declaration kind with no members beyond those of FunctionDeclaration.
 */
package unnamed;

public interface ConstructorDeclaration extends FunctionDeclaration {
}
