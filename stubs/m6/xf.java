// Stand-in for the camera library's camera opener (obfuscated m6.xf): opens through the CameraManager, reports to the callback.
package m6;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

public final class xf {
    public CameraManager manager;

    public void R(String cameraId, w.i_2 callback) throws CameraAccessException {
        manager.openCamera(cameraId, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice device) {
                callback.b(device, null);
            }

            @Override
            public void onDisconnected(CameraDevice device) {
                device.close();
            }

            @Override
            public void onError(CameraDevice device, int error) {
                device.close();
                callback.b(device, new w.h_2(w.h2_2.CAMERA2_EXCEPTION, new v.i_2(error), null, 2));
            }
        }, new Handler(Looper.getMainLooper()));
    }
}
