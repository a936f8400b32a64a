package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class StateHolder implements ValueHolder {
    /** Takes a fresh token on every write, so readers can tell that some state changed. */
    static final MutableStateFlow<Object> changes = StateFlowKt.MutableStateFlow(new Object());
    public Object value;

    public StateHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
        // The value is stored first, so a reader woken by the token sees it.
        changes.setValue(new Object());
    }
}
