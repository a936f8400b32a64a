/*
 * Subtype of FunctionDeclaration that adds no members, only a distinct type.
 */
package unnamed;

public interface BuiltFunction extends FunctionDeclaration {
}
