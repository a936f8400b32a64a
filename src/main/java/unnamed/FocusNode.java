/*
 * Focus node; only nodes built with focusable true can gain focus.
 */
package unnamed;

public final class FocusNode {
    public final boolean focusable;

    public FocusNode(boolean focusable) {
        this.focusable = focusable;
    }
}
