/*
 * Mutable drawing state: density, layout direction, canvas and size, plus a holder that points
 * back to it. Each setter replaces one value, and no setter checks what it is given.
 */
package unnamed;

public final class DrawContextImpl {
    /**
     * Field initializers run before the constructor body, so the holder receives this before
     * density, direction, canvas and size are assigned.
     */
    public final DrawHolder holder = new DrawHolder(this);
    /**
     * Public and untyped, unlike the other state, which is read and written through getters and
     * setters.
     */
    public Object graphicsLayer;
    private DensityValue density;
    private LayoutDir layoutDirection;
    private DrawCanvas canvas;
    private long size;

    public DrawContextImpl(DensityValue density, LayoutDir layoutDirection, DrawCanvas canvas, long size) {
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.canvas = canvas;
        this.size = size;
    }

    public DensityValue getDensity() {
        return density;
    }

    public void setDensity(DensityValue density) {
        this.density = density;
    }

    public LayoutDir getLayoutDirection() {
        return layoutDirection;
    }

    public void setLayoutDirection(LayoutDir layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    public DrawCanvas getCanvas() {
        return canvas;
    }

    public void setCanvas(DrawCanvas canvas) {
        this.canvas = canvas;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
