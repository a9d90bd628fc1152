// Stand-in for the camera library's collection of the camera id flow and its job.
package presence;

import java.util.concurrent.atomic.AtomicBoolean;
import jobs.Continuation;

public final class CameraIdFlow {
    public final AtomicBoolean collecting = new AtomicBoolean();
    public Continuation job;
}
