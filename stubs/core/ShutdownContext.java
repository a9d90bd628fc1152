// Stand-in for the camera library's camera system (CameraX) as it shuts down.
package core;

import java.util.concurrent.ExecutorService;

import camera.PresenceSource;
import camera.tasks.CameraRepo;
import memo.Memo;

public final class ShutdownContext extends PresenceSource {
    public ExecutorService worker;
    public Memo controls;
    public CameraRepo repository;
}
