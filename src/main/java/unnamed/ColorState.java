/*
 * Pairs a packed colour with a separate alpha value in one immutable object.
 */
package unnamed;

public class ColorState {
    public final long color;
    public final float alpha;

    public ColorState(long color, float alpha) {
        this.color = color;
        this.alpha = alpha;
    }
}
