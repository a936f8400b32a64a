/*
 * Empty interface; it declares no operations and serves only as a type.
 */
package unnamed;

public interface AtomicOperations {
}
