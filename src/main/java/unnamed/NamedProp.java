/*
 * Immutable holder for a single name string set at construction.
 */
package unnamed;

public class NamedProp {
    public final String name;

    public NamedProp(String name) {
        this.name = name;
    }
}
