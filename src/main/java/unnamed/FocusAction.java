/*
 * Zero-argument function that asks the requester to focus the node and stores the outcome in the
 * shared FocusState. It returns that outcome as a Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FocusAction implements Function0 {
    private final FocusNode node;
    private final FocusState state;
    private final FocusRequester requester;

    public FocusAction(FocusNode node, FocusState state, FocusRequester requester) {
        this.node = node;
        this.state = state;
        this.requester = requester;
    }

    @Override
    public Object invoke() {
        state.isFocused = requester.requestFocus(node);
        return state.isFocused;
    }
}
