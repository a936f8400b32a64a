/*
 * Empty class, usable only as a type, with no members.
 */
package unnamed;

public class FutureWaiter {
}
