/*
 * Holds a preference store in a public final field, set once at construction.
 */
package unnamed;

public class StoreOwner {
    public final PreferenceStore store;

    public StoreOwner(PreferenceStore store) {
        this.store = store;
    }
}
