/*
 * Collectable source contract: collect pushes values to a collector under a continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public interface FlowSource {
    Object collect(FlowCollector<? super Object> collector, ModuleEntry continuation);
}
