/*
 * FrameLayout for marker content that reports its laid-out width and height as a pair; both are
 * zero before layout.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Pair;

public class MarkerContentView extends FrameLayout {
    public MarkerContentView(Context context) {
        super(context);
    }

    public Pair<Integer, Integer> getContentSize() {
        return new Pair<>(getWidth(), getHeight());
    }
}
