/*
 * Looks up an object by StoreKey; the result is an untyped Object.
 */
package unnamed;

public interface KeyedStore {
    Object get(StoreKey key);
}
