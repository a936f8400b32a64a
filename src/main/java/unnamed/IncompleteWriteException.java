/*
 * IOException subclass that only passes its message to the superclass.
 */
package unnamed;

import java.io.IOException;

public class IncompleteWriteException extends IOException {
    public IncompleteWriteException(String message) {
        super(message);
    }
}
