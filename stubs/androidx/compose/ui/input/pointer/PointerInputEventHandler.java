// Stand-in for Compose UI's pointer-input handler type; the pointer-input host calls onTap when a tap arrives.
package androidx.compose.ui.input.pointer;

public interface PointerInputEventHandler {
    void onTap();
}
