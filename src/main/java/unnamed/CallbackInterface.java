/*
 * Declares dispatchLocation, which receives a LocationConsumer to act on.
 */
package unnamed;

public interface CallbackInterface {
    void dispatchLocation(LocationConsumer observer);
}
