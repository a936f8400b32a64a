/*
 * Immutable key holding a name; as a map key it is compared by identity, not by name.
 */
package unnamed;

public final class ParameterKey {
    public final String name;

    public ParameterKey(String name) {
        this.name = name;
    }
}
