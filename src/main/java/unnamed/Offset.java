/*
 * Interface for something that yields a float value on demand.
 */
package unnamed;

public interface Offset {
    float value();
}
