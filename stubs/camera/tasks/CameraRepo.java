// Stand-in for the camera library's camera repository (also named CameraRegistry).
package camera.tasks;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import futures.Completer;
import pending.ListenableCall;

/**
 * Holds state only, unlike CameraX's repository, which also initializes and deinitializes cameras.
 */
public final class CameraRepo {
    public final Object lock = new Object();
    public final Map<String, CameraHandle> cameras = new LinkedHashMap<>();
    public final Set<CameraHandle> releasing = new HashSet<>();
    public ListenableCall deinitFuture;
    public Completer deinitCompleter;
}
