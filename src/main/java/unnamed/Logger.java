/*
 * Writes info-level messages to the Android log under the fixed tag Logger.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    public static void i(String message) {
        Log.i("Logger", message);
    }
}
