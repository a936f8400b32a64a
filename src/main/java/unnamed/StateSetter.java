package unnamed;

import kotlin.Unit;

public class StateSetter implements Thunk {
    public final MutableValue state;
    public final int caseIndex;

    public StateSetter(MutableValue state, int caseIndex) {
        this.state = state;
        this.caseIndex = caseIndex;
    }

    /** Clears the state. */
    @Override
    public Object invoke() {
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
