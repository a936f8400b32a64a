/*
 * Empty class with no state; its instances differ only by identity.
 */
package unnamed;

public class SentinelValue {
}
