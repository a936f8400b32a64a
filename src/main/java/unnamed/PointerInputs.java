/*
 * Builds a modifier from the handler and chains it after the given modifier with then.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputs {
    public static UiModifier pointerInput(UiModifier modifier, Object key, PointerInputEventHandler handler) {
        return modifier.then(UiModifier.of(handler));
    }
}
