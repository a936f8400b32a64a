/*
 * Empty interface, which WatchKey extends without adding methods.
 */
package unnamed;

public interface WatchedChannel {}
