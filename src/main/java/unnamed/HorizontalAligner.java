package unnamed;

/** Places an item of size within space by bias: -1 start, 0 center, 1 end. */
public final class HorizontalAligner {
    private final float bias;

    public HorizontalAligner(float bias) {
        this.bias = bias;
    }

    public int align(int size, int space, LayoutDir direction) {
        // When size exceeds space, center is negative and the item overhangs both sides.
        float center = (space - size) / 2.0F;
        // In RTL the bias is negated, so start and end swap sides.
        float resolved = direction == LayoutDir.Rtl ? -bias : bias;
        // With size 20 and space 100, center is 40; bias -1 gives 0, bias 0 gives 40, bias 1 gives
        // 80.
        return Math.round(center * (1 + resolved));
    }
}
