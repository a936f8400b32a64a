package unnamed;

public class StateHolder implements ValueHolder {
    public Object value;

    public StateHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
