// Stand-in for the camera library's adapter around a camera2 capture callback.
package capture;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureCallbackAdapter {
    public CameraCaptureSession.CaptureCallback callback;
}
