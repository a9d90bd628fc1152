// Stand-in for the camera library's open-failure code (obfuscated m6.od).
package m6;

import android.hardware.camera2.CameraAccessException;

public final class od {
    // an unknown or refused camera
    public static final int UNAVAILABLE = 10;

    // The CameraAccessException reason, UNAVAILABLE for IllegalArgument and Security failures, else 0.
    public static int a(Throwable failure) {
        if (failure instanceof CameraAccessException) {
            return ((CameraAccessException) failure).getReason();
        }
        return failure instanceof IllegalArgumentException || failure instanceof SecurityException ? UNAVAILABLE : 0;
    }
}
