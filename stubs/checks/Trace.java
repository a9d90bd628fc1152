// Stand-in for the camera library's thread check: the caller must be on the main thread.
package checks;

import android.os.Looper;

public final class Trace {
    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
