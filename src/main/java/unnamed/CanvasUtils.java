/*
 * nativeCanvas returns the Android Canvas that a DrawCanvas wraps.
 */
package unnamed;

import android.graphics.Canvas;

public final class CanvasUtils {
    public static Canvas nativeCanvas(DrawCanvas canvas) {
        return canvas.nativeCanvas;
    }
}
