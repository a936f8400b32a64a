/*
 * No-argument callback whose invoke returns an untyped result.
 */
package unnamed;

public interface VoidCallback {
    Object invoke();
}
