/*
 * Two shared LocalKey constants, each with a null default.
 */
package unnamed;

public final class Locals {
    public static final LocalKey HOST_LOCAL = new LocalKey(null);
    public static final LocalKey PALETTE = new LocalKey(null);
}
