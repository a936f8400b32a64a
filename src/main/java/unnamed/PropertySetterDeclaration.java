/*
 * FunctionDeclaration subtype that declares nothing further.
 */
package unnamed;

public interface PropertySetterDeclaration extends FunctionDeclaration {
}
