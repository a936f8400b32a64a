/*
 * Interface with no members; implementations add no contract beyond the type.
 */
package unnamed;

public interface CorruptionHandler {
}
