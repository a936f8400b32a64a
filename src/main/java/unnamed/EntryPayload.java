/*
 * Marker interface for entry payloads, with no methods of its own.
 */
package unnamed;

public interface EntryPayload {
}
