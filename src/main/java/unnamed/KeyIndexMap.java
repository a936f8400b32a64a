/*
 * Maps an integer index to the key stored at that position.
 */
package unnamed;

public interface KeyIndexMap {
    Object keyAt(int index);
}
