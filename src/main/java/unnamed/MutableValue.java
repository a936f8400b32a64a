/*
 * Interface for a value that can be read and replaced through a getter and setter.
 */
package unnamed;

public interface MutableValue {
    Object getValue();

    void setValue(Object value);
}
