/*
 * Mutable measure record: behaviors and dimensions for each axis go in, and measured width, height
 * and baseline come back in the same object.
 */
package unnamed;

public final class MeasureRequest {
    public SizeBehavior horizontalBehavior;
    public SizeBehavior verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public boolean needsSolverPass;
    public int strategy;
    public int measuredWidth;
    public int measuredHeight;
    public boolean measuredHasBaseline;
    public int measuredBaseline;
}
