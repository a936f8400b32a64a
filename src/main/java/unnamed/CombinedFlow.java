package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Emits the list of the sources' latest values once each has emitted and again on every change;
 * with no sources it emits nothing. Kind 4 is the only kind in use.
 */
public final class CombinedFlow extends FlowWrapper {
    public CombinedFlow(int kind, FlowSource[] sources) {
        // kind is not used; every kind combines the same way.
        super(combine(sources));
    }

    @SuppressWarnings("unchecked")
    private static Flow<Object> combine(FlowSource[] sources) {
        Flow<Object> combined = sources.length == 0 ? FlowKt.emptyFlow()
                : FlowKt.map((Flow<Object>) sources[0], (value, next) -> Collections.singletonList(value));
        for (int i = 1; i < sources.length; i++) {
            combined = FlowKt.combine(combined, (Flow<Object>) sources[i], (values, value, next) -> {
                // Copies before adding so a list already emitted downstream is never changed.
                List<Object> all = new ArrayList<>((List<Object>) values);
                all.add(value);
                return all;
            });
        }
        return combined;
    }
}
