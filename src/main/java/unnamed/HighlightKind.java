/*
 * Immutable wrapper around one int kind code for a highlight.
 */
package unnamed;

public class HighlightKind {
    public final int kind;

    public HighlightKind(int kind) {
        this.kind = kind;
    }
}
