/*
 * Empty final class that holds no state and declares no methods.
 */
package unnamed;

public final class ChainRoot {
}
