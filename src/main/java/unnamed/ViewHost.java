/*
 * Holds a view and a dismiss callback; dispose only sets the disposed flag and invokes nothing.
 */
package unnamed;

import android.view.View;

public class ViewHost {
    public final View view;
    public final Thunk onDismiss;
    public boolean disposed;

    public ViewHost(View view, Object owner, Thunk onDismiss) {
        this.view = view;
        this.onDismiss = onDismiss;
    }

    public void dispose() {
        disposed = true;
    }
}
