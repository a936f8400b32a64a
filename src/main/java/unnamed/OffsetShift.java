/*
 * Offset whose value is the base offset's current value plus a fixed shift, read again on every
 * call.
 */
package unnamed;

public final class OffsetShift implements Offset {
    private final float shift;
    private final Offset base;

    public OffsetShift(float shift, Offset base) {
        this.shift = shift;
        this.base = base;
    }

    @Override
    public float value() {
        return base.value() + shift;
    }
}
