// Stand-in for the camera library's camera presence provider.
package camera.tasks;

import device.CameraSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class PresenceController {
    public final Object lock = new Object();
    public List cameras;
    public Future refreshFuture;
    // Infos received, in order.
    public final List infos = new ArrayList();

    public void onCameraInfo(Object info) {
        infos.add(info);
    }

    // Runs inline: one pass over the cameras, repeated after a failure, at most `retries` tries.
    public void refreshWithRetries(int retries, List cameras) {
        FutureTask task = new FutureTask(() -> {
            for (int i = 1; ; i++) {
                try {
                    for (Object c : cameras) onCameraInfo(((CameraSource) c).getInfo());
                    return null;
                } catch (RuntimeException e) {
                    if (i >= retries) throw e;
                }
            }
        });
        refreshFuture = task;
        task.run();
    }
}
