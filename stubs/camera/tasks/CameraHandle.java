// Stand-in for the camera library's camera (a camera internal).
package camera.tasks;

import pending.ListenableCall;

public interface CameraHandle {
    ListenableCall release();

    CameraStateSource getInfo();
}
