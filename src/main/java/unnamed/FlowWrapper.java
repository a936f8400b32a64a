/*
 * Adapts a kotlinx Flow so that it is both a Flow and a FlowSource. Both collect overloads
 * delegate to the wrapped flow with the same collector and continuation, so a suspension marker or
 * a result passes straight back.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public class FlowWrapper implements FlowSource, Flow<Object> {
    private final Flow<Object> flow;

    public FlowWrapper(Flow<Object> flow) {
        this.flow = flow;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, ModuleEntry continuation) {
        return flow.collect(collector, continuation);
    }
}
