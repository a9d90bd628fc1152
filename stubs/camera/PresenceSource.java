// Stand-in for the camera library's camera presence source: its state, its thread and that thread's executor.
package camera;

import android.os.HandlerThread;
import common.PresenceState;
import java.util.concurrent.Executor;

public class PresenceSource {
    public PresenceState presenceState;
    public HandlerThread thread;
    public Executor executor;
}
