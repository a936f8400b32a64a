/*
 * Notified when an item starts, updates and finishes, with untyped arguments.
 */
package unnamed;


public interface ItemListener {
    void onStarted(Object item);

    void onUpdated(Object r);

    void onFinished(Object r);
}
