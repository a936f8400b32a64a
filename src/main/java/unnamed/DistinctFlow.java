package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** The upstream without values whose key equals that of the value before. */
public final class DistinctFlow extends FlowWrapper {
    @SuppressWarnings("unchecked")
    public DistinctFlow(FlowSource upstream, Function1<Object, Object> key, Function2<Object, Object, Boolean> equals) {
        // The first value always passes; later ones drop when equals(key(last emitted), key(new))
        // is true.
        super(FlowKt.distinctUntilChanged((Flow<Object>) upstream, (old, value) -> equals.invoke(key.invoke(old), key.invoke(value))));
    }
}
