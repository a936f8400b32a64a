/*
 * Pointer input handler that forwards each tap to the thunk given at construction, invoking it
 * once per onTap call.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public class TapHandler implements PointerInputEventHandler {
    private final Thunk onTap;

    public TapHandler(int caseIndex, Thunk onTap) {
        this.onTap = onTap;
    }

    @Override
    public void onTap() {
        onTap.invoke();
    }
}
