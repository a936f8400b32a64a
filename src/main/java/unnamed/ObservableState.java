/*
 * Value holder that records each read with the current snapshot from SnapshotFactory before
 * returning; writes replace the value without recording anything.
 */
package unnamed;

public class ObservableState implements MutableValue {
    private Object value;

    public ObservableState(Object value, StatePolicy policy) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        SnapshotFactory.current().recordRead(this);
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
