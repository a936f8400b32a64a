package unnamed;

import kotlin.jvm.functions.Function0;

/** Reads the holder's current value; kind 4 is the only kind in use. */
public final class StateSource implements Function0<Object> {
    /**
     * The value is read anew on each invocation, never cached.
     */
    private final StateHolder holder;

    public StateSource(StateHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return holder.getValue();
    }
}
