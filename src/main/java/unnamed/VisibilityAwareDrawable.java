/*
 * Accepts a visibility callback through setVisibilityCallback.
 */
package unnamed;

public interface VisibilityAwareDrawable {
    void setVisibilityCallback(VisibilityCallback callback);
}
