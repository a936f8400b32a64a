/*
 * Empty final class; it has no fields, no constructors of its own and no methods.
 */
package unnamed;

public final class BytePool {
}
