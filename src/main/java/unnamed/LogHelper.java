/*
 * Builds tags that begin with TRuntime. and are cut to 23 characters, and logs formatted debug
 * messages only when that tag is loggable at DEBUG.
 */
package unnamed;

import android.util.Log;

public final class LogHelper {
    public static String tag(String name) {
        String tag = "TRuntime." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void debug(Object arg, String name, String format) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }
}
