/*
 * Converts between a single scroll amount and a packed two-axis offset for one orientation, and
 * can flip the offset's sign when scrolling is reversed.
 */
package unnamed;

public final class ScrollLogic {
    public final FloatDecay scope;
    private final boolean horizontal;
    private final boolean reverseDirection;

    public ScrollLogic(FloatDecay scope, boolean horizontal, boolean reverseDirection) {
        this.scope = scope;
        this.horizontal = horizontal;
        this.reverseDirection = reverseDirection;
    }

    public long toOffset(float value) {
        return horizontal ? OffsetValue.pack(value, 0.0F) : OffsetValue.pack(0.0F, value);
    }

    /**
     * When horizontal, the float is read from the high 32 bits of the offset; when vertical, from
     * the low 32 bits.
     */
    public float toFloat(long offset) {
        return Float.intBitsToFloat((int) (horizontal ? offset >> 32 : offset));
    }

    public long reverseIfNeeded(long offset) {
        return reverseDirection ? OffsetValue.times(offset, -1.0F) : offset;
    }

    /**
     * Uses the scope argument rather than the field and ignores source. The offset's component on
     * the other axis is dropped, so only the amount the scope consumes on this axis is returned,
     * packed again.
     */
    public long dispatchScroll(FloatDecay scope, long offset, int source) {
        return toOffset(scope.consume(toFloat(offset)));
    }
}
