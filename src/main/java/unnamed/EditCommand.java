/*
 * Marker interface for edit commands; it declares no methods of its own.
 */
package unnamed;

public interface EditCommand {
}
