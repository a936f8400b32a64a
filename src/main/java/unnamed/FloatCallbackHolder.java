package unnamed;

/** kind 0 holds a FloatCallback, any other kind a SliderStateImpl. */
public final class FloatCallbackHolder {
    public final int kind;
    public final Object target;

    public FloatCallbackHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
