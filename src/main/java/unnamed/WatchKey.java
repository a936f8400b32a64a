/*
 * Interface that is also a WatchedChannel and adds no methods.
 */
package unnamed;

public interface WatchKey extends WatchedChannel {}
