/*
 * Unchecked exception type that carries only a message string.
 */
package unnamed;

public class ExpectedException extends RuntimeException {
    public ExpectedException(String message) {
        super(message);
    }
}
