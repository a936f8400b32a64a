package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public class TapHandler implements PointerInputEventHandler {
    public final int caseIndex;
    public final Thunk onTap;

    public TapHandler(int caseIndex, Thunk onTap) {
        this.caseIndex = caseIndex;
        this.onTap = onTap;
    }
}
