/*
 * Holds one selection value as a long, fixed at construction.
 */
package unnamed;

public final class TextValue {
    public final long selection;

    public TextValue(long selection) {
        this.selection = selection;
    }
}
