/*
 * Interface for a source that returns a float value.
 */
package unnamed;

public interface OffsetSource {
    float getValue();
}
