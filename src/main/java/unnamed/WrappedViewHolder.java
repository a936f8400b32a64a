/*
 * A ViewHolderBase around a given View: it stores the view in the inherited field and passes it to
 * addView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class WrappedViewHolder extends ViewHolderBase {
    public WrappedViewHolder(Context context, View view) {
        super(context);
        this.view = view;
        addView(view);
    }
}
