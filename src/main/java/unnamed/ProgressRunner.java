/*
 * Interface that starts progress work in a scope and takes a continuation.
 */
package unnamed;

public interface ProgressRunner {
    Object start(TaskScope scope, ProgressSpec progress, ModuleEntry continuation);
}
