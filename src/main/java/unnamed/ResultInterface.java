/*
 * Lookup contract that returns the IndexedEntry held at a given index.
 */
package unnamed;

public interface ResultInterface {
    IndexedEntry get(int index);
}
