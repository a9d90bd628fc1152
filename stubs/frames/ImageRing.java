// Stand-in for the camera library's zero-shutter-lag ring buffer (newest first).
package frames;

import java.util.ArrayDeque;

import checks.Unreachable;

public final class ImageRing {
    public final Object lock = new Object();
    public final ArrayDeque<Object> images = new ArrayDeque<>();
    public Unreachable listener;

    public Object dequeueOldest() {
        return images.removeLast();
    }
}
