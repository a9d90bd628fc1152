// Stand-in for the camera library's logger.
package common;

import android.util.Log;

public final class Logger {
    public static void debug(String tag, String msg) {
        // Logs every call, while CameraX's Logger first checks its minimum level and
        // Log.isLoggable.
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
