/*
 * Drawing scope backed by one DrawContextImpl; size asks that context each time instead of caching
 * the value.
 */
package unnamed;

public final class CanvasScope implements DrawingScope {
    public final DrawContextImpl drawContext;

    public CanvasScope(DrawContextImpl drawContext) {
        this.drawContext = drawContext;
    }

    @Override
    public DrawContextImpl drawContext() {
        return drawContext;
    }

    public long size() {
        return drawContext.getSize();
    }
}
