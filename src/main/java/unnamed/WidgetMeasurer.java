/*
 * A single-method callback that takes a LayoutWidget and a MeasureRequest and returns nothing.
 */
package unnamed;

public interface WidgetMeasurer {
    void measure(LayoutWidget widget, MeasureRequest request);
}
