/*
 * Immutable ActionItem that bundles a TextClassification, an integer position and an icon
 * drawable, all set at construction and exposed as public fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.textclassifier.TextClassification;

public final class RemoteActionItem implements ActionItem {
    public final TextClassification classification;
    public final int position;
    public final Drawable icon;

    public RemoteActionItem(TextClassification classification, int position, Drawable icon) {
        this.classification = classification;
        this.position = position;
        this.icon = icon;
    }
}
