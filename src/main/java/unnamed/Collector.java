package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Kind 8 hands each value to a StateListener with the scope, kind 11 to a ConditionListener with the input. */
public final class Collector implements FlowCollector<Object> {
    private final Object listener;
    private final int kind;
    private final Object extra;

    public Collector(Object listener, int kind, Object extra) {
        this.listener = listener;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        // Any kind other than 8 takes the ConditionListener path.
        if (kind == 8) {
            ((StateListener) listener).onState((TaskScope) extra, value);
        } else {
            ((ConditionListener) listener).onChanged(value, (EvaluationInput) extra);
        }
        // Both listeners run synchronously; emit never suspends and always returns Unit.
        return Unit.INSTANCE;
    }
}
