package unnamed;

public final class FocusRequester {
    public FocusNode focused;

    /** Moves focus to the node if it can take focus. */
    public boolean requestFocus(FocusNode node) {
        if (!node.focusable) {
            return false;
        }
        focused = node;
        return true;
    }
}
