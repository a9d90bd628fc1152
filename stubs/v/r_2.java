// Stand-in for the camera library's camera metadata (obfuscated v.r_2).
package v;

import android.hardware.camera2.CameraCharacteristics;

public final class r_2 {
    public final CameraCharacteristics characteristics;

    public r_2(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }
}
