/*
 * Offset whose value is the float fixed at construction, which never changes.
 */
package unnamed;

public final class FixedOffset implements Offset {
    private final float value;

    public FixedOffset(float value) {
        this.value = value;
    }

    @Override
    public float value() {
        return value;
    }
}
