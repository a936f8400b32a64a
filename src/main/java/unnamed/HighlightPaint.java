/*
 * Owns one Paint; setColor takes the colour from the high 32 bits of a long.
 */
package unnamed;

import android.graphics.Paint;

public final class HighlightPaint {
    public final Paint paint = new Paint();

    public void setColor(long color) {
        paint.setColor((int) (color >>> 32));
    }
}
