/*
 * Constructed from a Throwable; it declares no fields or methods of its own.
 */
package unnamed;

public final class FailureBox {
    public FailureBox(Throwable exception) {
    }
}
