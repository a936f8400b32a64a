/*
 * Empty type that is handed to savers as their saving context.
 */
package unnamed;

public interface SaveScope {
}
