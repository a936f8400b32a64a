/*
 * Mutable cell that exposes one public value.
 */
package unnamed;

public class StateCell {
    public Object value;

    public StateCell(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
