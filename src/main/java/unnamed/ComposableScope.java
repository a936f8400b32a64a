/*
 * Marker interface with no members; it adds a type but no behaviour.
 */
package unnamed;

public interface ComposableScope {
}
