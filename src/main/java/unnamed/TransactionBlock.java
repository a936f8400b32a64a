/*
 * Single-method body taking a continuation and returning an untyped result.
 */
package unnamed;

public interface TransactionBlock {
    Object invoke(ModuleEntry continuation);
}
