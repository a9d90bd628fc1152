// Stand-in for androidx's ContextCompat: starts a service as a foreground service from API 26 on.
package d1;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class g {
    public static void j(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
