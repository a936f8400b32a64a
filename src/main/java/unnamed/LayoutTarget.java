/*
 * Holds a listener that is told a target's position as x and y doubles.
 */
package unnamed;

public final class LayoutTarget {
    public final Listener listener;

    public LayoutTarget(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onLayout(Object target, double x, double y);
    }
}
