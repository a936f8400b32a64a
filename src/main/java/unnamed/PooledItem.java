/*
 * Interface for pooled objects that expose a StateVerifier.
 */
package unnamed;

public interface PooledItem {
    StateVerifier verifier();
}
