/*
 * IOException thrown when a file move fails, with an optional cause.
 */
package unnamed;

import java.io.IOException;

public class FileMoveException extends IOException {
    public FileMoveException(String message, Throwable cause) {
        super(message, cause);
    }
}
