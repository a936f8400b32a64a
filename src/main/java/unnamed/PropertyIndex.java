/*
 * Built from an int, but keeps no state of its own.
 */
package unnamed;

public final class PropertyIndex {
    public PropertyIndex(int value) {
    }
}
