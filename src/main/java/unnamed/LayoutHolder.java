/*
 * Immutable wrapper around one TextLayoutData value.
 */
package unnamed;

public final class LayoutHolder {
    public final TextLayoutData layout;

    public LayoutHolder(TextLayoutData layout) {
        this.layout = layout;
    }
}
