/*
 * Function declaration type that FunctionCopyBuilder.build produces; it declares no methods.
 */
package unnamed;

public interface FunctionDeclaration {
}
