/*
 * Left and right padding resolved to start and end by layout direction: in Rtl, start is the right
 * value and end the left; in any other direction, start is left.
 */
package unnamed;

public final class PaddingSpec {
    private final float left;
    private final float right;

    public PaddingSpec(float left, float right) {
        this.left = left;
        this.right = right;
    }

    public float start(LayoutDir direction) {
        return direction == LayoutDir.Rtl ? right : left;
    }

    public float end(LayoutDir direction) {
        return direction == LayoutDir.Rtl ? left : right;
    }
}
