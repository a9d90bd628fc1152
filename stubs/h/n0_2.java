// Stand-in for the share plugin's sharer (obfuscated h.n0_2).
package h;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.File;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class n0_2 {
    public Context a;
    public Activity b;
    // where the chooser is prepared
    public u9.t_2 e;
    // the FileProvider authority
    public final Lazy f = LazyKt.lazy(() -> a.getPackageName() + ".share.fileprovider");
    // PendingIntent flags
    public final Lazy g = LazyKt.lazy(() -> Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);

    // the share directory
    public File f() {
        return new File(a.getCacheDir(), "share_plus");
    }

    // the main type of a mime type, "*" without one
    public static String e(String mimeType) {
        int slash = mimeType.indexOf('/');
        return slash < 0 ? "*" : mimeType.substring(0, slash);
    }

    // Starts the chooser from the Activity, else as a new task from the Context.
    public static void a(n0_2 share, Intent intent) {
        if (share.b != null) {
            share.b.startActivity(intent);
        } else {
            share.a.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
