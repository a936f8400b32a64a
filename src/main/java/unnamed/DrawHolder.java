package unnamed;

/**
 * Keeps a fixed back reference to the draw context that created it.
 */
public final class DrawHolder {
    public final DrawContextImpl context;

    public DrawHolder(DrawContextImpl context) {
        this.context = context;
    }
}
