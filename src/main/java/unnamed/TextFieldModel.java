/*
 * Holds a text field's highlight state: two state cells that start with a RangeValue of 0, a paint
 * object, a highlight color given as a long, and the layout holder, all set at construction.
 */
package unnamed;

public final class TextFieldModel {
    public final StateCell highlightRange = new StateCell(new RangeValue(0L));
    public final StateCell previewRange = new StateCell(new RangeValue(0L));
    public final HighlightPaint highlightPaint = new HighlightPaint();
    public final long highlightColor;
    private final LayoutHolder layoutHolder;

    public TextFieldModel(LayoutHolder layoutHolder, long highlightColor) {
        this.layoutHolder = layoutHolder;
        this.highlightColor = highlightColor;
    }

    public LayoutHolder getLayoutHolder() {
        return layoutHolder;
    }
}
