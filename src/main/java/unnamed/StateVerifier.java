/*
 * Holds a single released flag, which is false until set.
 */
package unnamed;

public final class StateVerifier {
    public boolean released;
}
