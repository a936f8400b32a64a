/*
 * Mutable widget size record for layout. The setters clamp width and height to at least the
 * minimums, and both axes start with FIXED size behavior.
 */
package unnamed;

public class LayoutWidget {
    public int minWidth;
    public int minHeight;
    private int width;
    private int height;
    public final SizeBehavior[] dimensionBehaviors = {SizeBehavior.FIXED, SizeBehavior.FIXED};
    public final int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int w) {
        // The minimum applies only when the value is set, so raising minWidth later does not grow
        // a width already set; with minWidth 50, setWidth(20) stores 50.
        width = Math.max(w, minWidth);
    }

    public void setHeight(int h) {
        height = Math.max(h, minHeight);
    }

    public void setBaselineDistance(int distance) {
        baselineDistance = distance;
    }
}
