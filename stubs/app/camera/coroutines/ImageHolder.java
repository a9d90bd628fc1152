// Stand-in for the camera library's zero-shutter-lag image listener (holds the ring).
package app.camera.coroutines;

import frames.ImageRing;

public final class ImageHolder {
    public ImageRing ring;
}
