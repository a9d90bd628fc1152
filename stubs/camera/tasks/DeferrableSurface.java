// Stand-in for the camera library's deferrable surface (its termination and live counts).
package camera.tasks;

import common.Logger;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Final with no surface methods, unlike CameraX's abstract class, which subclasses extend.
 */
public final class DeferrableSurface {
    public static final AtomicInteger ACTIVE_COUNT = new AtomicInteger();
    public static final AtomicInteger TOTAL_COUNT = new AtomicInteger();
    public final Object lock = new Object();
    public Future terminationFuture;
    public boolean closed;
    public int useCount;

    public void logCounts(String message, int active, int total) {
        Logger.debug("DeferrableSurface", message + " (active " + active + ", total " + total + "): " + this);
    }
}
