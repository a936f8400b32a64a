/*
 * Measures an item under constraints packed into one long value.
 */
package unnamed;

public interface MeasurableItem {
    Object measure(long constraints);
}
