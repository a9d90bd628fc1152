// Stand-in for the camera library's consumer of camera events.
package callbacks;

import device.CameraEvent;

public interface ResultConsumer {
    void accept(CameraEvent event);
}
