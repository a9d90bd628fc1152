// Stand-in for the camera library's image reader (also named ResultData, ResultValue, ResultPayload).
package camera.tasks;

import core.ImageHandle;

public interface FrameSource {
    // Null when no frame is ready; throws IllegalStateException when no image can be acquired.
    ImageHandle acquireLatestImage();
}
