/*
 * Contract for applying a Typeface, which returns a boolean, and for refreshing with or without
 * animation.
 */
package unnamed;

import android.graphics.Typeface;

public interface FontState {
    boolean applyTypeface(Typeface typeface);

    void refresh(boolean animate);
}
