// Stand-in for the camera library's main-thread executor.
package helpers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutors {
    public static Executor get() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
