// Stand-in for Compose UI's pointer-input handler type; callers only pass it along.
package androidx.compose.ui.input.pointer;

public interface PointerInputEventHandler {
}
