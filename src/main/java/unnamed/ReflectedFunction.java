/*
 * Pairs a function declaration with a declaration container, both fixed at construction.
 */
package unnamed;

public class ReflectedFunction {
    public final DeclarationContainer container;

    public final FunctionDeclaration function;

    public ReflectedFunction(DeclarationContainer container, FunctionDeclaration function) {
        this.container = container;
        this.function = function;
    }
}
