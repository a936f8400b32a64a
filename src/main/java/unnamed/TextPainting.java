/*
 * Draws a text layout onto the native canvas behind the given DrawCanvas.
 */
package unnamed;

public final class TextPainting {
    public static void paint(DrawCanvas canvas, TextLayoutData layout) {
        layout.text.draw(CanvasUtils.nativeCanvas(canvas));
    }
}
