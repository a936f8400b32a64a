/*
 * Supplier contract that returns the current FeatureFlags on each call to get.
 */
package unnamed;

public interface FlagsProvider {
    FeatureFlags get();
}
