// Stand-in for the media player's device description string.
package platform;

import android.os.Build;

public final class BuildInfo {
    public static final String DESCRIPTION = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
}
