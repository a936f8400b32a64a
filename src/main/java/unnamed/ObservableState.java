package unnamed;

public class ObservableState implements MutableValue {
    public final StatePolicy policy;
    private Object value;

    public ObservableState(Object value, StatePolicy policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
