/*
 * FrameLayout that acts as a NodeOwner. It holds a DragDropManager and creates a child FrameLayout
 * the first time one is requested.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class OwnerView extends FrameLayout implements NodeOwner {
    private final DragDropManager dragAndDropManager = new DragDropManager();
    private FrameLayout androidViewsHandler;

    public OwnerView(Context context) {
        super(context);
    }

    public FrameLayout getAndroidViewsHandler$ui() {
        // The child is created and added only once; later calls return the same child, so addView
        // does not run again.
        if (androidViewsHandler == null) {
            androidViewsHandler = new FrameLayout(getContext());
            addView(androidViewsHandler);
        }
        return androidViewsHandler;
    }

    public DragDropManager getDragAndDropManager() {
        return dragAndDropManager;
    }
}
