package unnamed;

/**
 * Undoes the last canvas save and then sets the context's size to the given value.
 */
public final class DrawTransforms {
    public static void restore(DrawContextImpl context, long size) {
        context.getCanvas().restore();
        context.setSize(size);
    }
}
