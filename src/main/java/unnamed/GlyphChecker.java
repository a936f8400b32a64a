/*
 * Keeps a static raw ThreadLocal, holding one value per thread, and a TextPaint instance.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

public final class GlyphChecker {
    public static final ThreadLocal builderCache = new ThreadLocal();
    public Paint paint = new TextPaint();
}
