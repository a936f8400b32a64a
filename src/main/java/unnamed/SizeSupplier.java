/*
 * Supplies a size value as an untyped Object when asked.
 */
package unnamed;

public interface SizeSupplier {
    Object get();
}
