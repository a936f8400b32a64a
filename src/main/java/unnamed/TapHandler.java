package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public class TapHandler implements PointerInputEventHandler {
    public TapHandler(int caseIndex, Thunk onTap) {
    }
}
