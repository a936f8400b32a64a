// Stands in for MapLibre's Logger: forwards to android.util.Log.
package org.maplibre.android.log;

import android.util.Log;

public final class Logger {
    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
