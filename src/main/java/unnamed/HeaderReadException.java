/*
 * Checked IOException raised when an image header cannot be read.
 */
package unnamed;

import java.io.IOException;

public class HeaderReadException extends IOException {
    public HeaderReadException(String message) {
        super(message);
    }
}
