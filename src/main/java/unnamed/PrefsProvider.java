/*
 * Interface that supplies a TokenPrefs instance through get.
 */
package unnamed;

public interface PrefsProvider {
    TokenPrefs get();
}
