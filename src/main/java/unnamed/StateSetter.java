package unnamed;

import kotlin.Unit;

/**
 * Thunk that sets the held state to null on every call; caseIndex is not kept.
 */
public class StateSetter implements Thunk {
    public final MutableValue state;

    public StateSetter(MutableValue state, int caseIndex) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
