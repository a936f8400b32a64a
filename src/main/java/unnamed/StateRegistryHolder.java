/*
 * Holds two keyed maps, one for registries and one for saved states.
 */
package unnamed;

public final class StateRegistryHolder {
    public final KeyedMap registries = new KeyedMap();
    public final KeyedMap savedStates = new KeyedMap();
}
