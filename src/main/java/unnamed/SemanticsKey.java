/*
 * Named key that does not override equals, so two keys match only when they are the same instance.
 */
package unnamed;

public class SemanticsKey {
    private final String name;

    public SemanticsKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
