/*
 * Interface that returns an arbitrary object from get.
 */
package unnamed;

public interface ProviderInterface {
    Object get();
}
