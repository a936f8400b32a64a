/*
 * Tracks the focused node; a request for a non-focusable node fails and keeps the current one.
 */
package unnamed;

public final class FocusRequester {
    public FocusNode focused;

    public boolean requestFocus(FocusNode node) {
        if (!node.focusable) {
            return false;
        }
        focused = node;
        return true;
    }
}
