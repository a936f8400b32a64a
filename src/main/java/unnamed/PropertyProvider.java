/*
 * Interface that reads and writes a target's property, chosen by an integer index.
 */
package unnamed;

public interface PropertyProvider {
    Object __pika$PropertyGet(Object target, int property);

    void __pika$PropertySet(Object target, int property, Object value);
}
