/*
 * Callback receiving an untyped value through onValueChanged.
 */
package unnamed;


public interface ValueObserver {
    void onValueChanged(Object value);
}
