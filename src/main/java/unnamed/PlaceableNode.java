package unnamed;

public class PlaceableNode {
    private final PlaceableNode child;
    private final MeasureResult measureResult;
    private final long position;
    public boolean shallowPlacing;
    public boolean placingForAlignment;

    /** position packs x into the high 32 bits and y into the low 32 bits. */
    public PlaceableNode(PlaceableNode child, MeasureResult measureResult, long position) {
        this.child = child;
        this.measureResult = measureResult;
        this.position = position;
    }

    public PlaceableNode child() {
        return child;
    }

    public MeasureResult measureResult() {
        return measureResult;
    }

    public long position() {
        return position;
    }

    /** The line from this node's own measure result, Integer.MIN_VALUE when it has none. */
    public int alignmentPosition(AlignmentLineKey line) {
        // Line values must be Integers; any other type throws ClassCastException here.
        Integer value = (Integer) measureResult.alignmentLines().get(line);
        return value != null ? value : Integer.MIN_VALUE;
    }

    public void replace() {
    }
}
