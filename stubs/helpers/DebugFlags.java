// Stand-in for the camera library's debug-log switch.
package helpers;

import android.util.Log;

public final class DebugFlags {
    public static boolean isLoggable() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
