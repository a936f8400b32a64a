/*
 * Thin wrapper over an Android Canvas that forwards save, restore, clipping and path drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public class DrawCanvas {
    public final Canvas nativeCanvas;

    public DrawCanvas(Canvas nativeCanvas) {
        this.nativeCanvas = nativeCanvas;
    }

    public void save() {
        // Each save needs a matching restore; restoring more times than saved makes the Android
        // canvas throw.
        nativeCanvas.save();
    }

    public void restore() {
        nativeCanvas.restore();
    }

    /** clipOp 0 keeps only the part inside the rectangle. */
    public void clipRect(float left, float top, float right, float bottom, int clipOp) {
        nativeCanvas.clipRect(left, top, right, bottom);
    }

    public void drawPath(Path path, HighlightPaint paint) {
        // Draws with the Android Paint held inside the highlight paint.
        nativeCanvas.drawPath(path, paint.paint);
    }
}
