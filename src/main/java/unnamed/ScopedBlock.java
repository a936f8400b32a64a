/*
 * Suspending block contract that takes the scope adapter and a continuation.
 */
package unnamed;

public interface ScopedBlock {
    Object invoke(ScopedAdapter adapter, ModuleEntry continuation);
}
