/*
 * Scroll target whose position is kept between 0 and the given maximum. scrollTo stores the
 * bounded value, and current reports it back.
 */
package unnamed;

public final class ScrollTargetImpl implements ScrollTarget {
    public final Position offset = new Position();
    private final float max;

    public ScrollTargetImpl(float max) {
        this.max = max;
    }

    public void scrollTo(float target) {
        offset.value = Ranges.coerceIn(target, 0.0F, max);
    }

    public static final class Position {
        float value;

        public float current() {
            return value;
        }
    }
}
