/*
 * Runnable bound to a PresenceController, whose kind picks one of three actions on the
 * controller's cameras: pass each camera's info to onCameraInfo, restart the retrying refresh, or
 * copy the cameras into a list and check it for emptiness.
 */
package camera.tasks;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import collections.CollectionUtils;
import common.Logger;
import device.CameraSource;
import camera.PresenceSource;

public final class RefreshTask implements Runnable {
    public final int kind;
    public final PresenceController owner;

    public RefreshTask(PresenceController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PresenceController presenceController = owner;
                Iterator it = ((Iterable) presenceController.cameras).iterator();
                while (it.hasNext()) {
                    presenceController.onCameraInfo(((CameraSource) it.next()).getInfo());
                }
                return;
            case 1:
                PresenceController presenceController2 = owner;
                // The lock ties cancelling the previous future to starting the new sequence, with
                // respect to other code that holds the same lock.
                synchronized (presenceController2.lock) {
                    Future future = presenceController2.refreshFuture;
                    if (future != null) {
                        // cancel(false) does not interrupt a refresh that is already running; it
                        // marks the future cancelled and stops one that has not started.
                        future.cancel(false);
                    }
                    Logger.debug("CameraPresencePrvdr", "Starting new refresh-with-retries sequence.");
                    // Starts a new sequence over the current camera list, passing 3 as the retry
                    // count.
                    presenceController2.refreshWithRetries(3, (List) presenceController2.cameras);
                }
                return;
            // Kind 2 and any other kind not listed above land here; the result of isEmpty is not
            // used.
            default:
                PresenceController presenceController3 = owner;
                CollectionUtils.toList((Iterable) presenceController3.cameras).isEmpty();
                return;
        }
    }

    /**
     * The PresenceSource argument is not stored; this constructor only sets kind to 2.
     */
    public RefreshTask(PresenceController presenceController, PresenceSource presenceSource) {
        kind = 2;
        owner = presenceController;
    }
}
