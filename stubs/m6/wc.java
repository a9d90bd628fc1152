// Stand-in for the camera library's 3A mode helpers (obfuscated m6.wc).
package m6;

import android.hardware.camera2.CameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

public final class wc {
    // AF modes
    public static List<Integer> b(v.r_2 camera) {
        return modes(camera, CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
    }

    // AWB modes
    public static List<Integer> c(v.r_2 camera) {
        return modes(camera, CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
    }

    // The AE mode when supported, else ON, else OFF.
    public static Integer d(v.r_2 camera, int mode) {
        List<Integer> supported = modes(camera, CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        return supported.contains(mode) ? mode : supported.contains(1) ? 1 : 0;
    }

    static List<Integer> modes(v.r_2 camera, CameraCharacteristics.Key<int[]> key) {
        List<Integer> list = new ArrayList<>();
        int[] values = camera.characteristics.get(key);
        for (int i = 0; values != null && i < values.length; i++) {
            list.add(values[i]);
        }
        return list;
    }
}
