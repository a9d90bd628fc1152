// Stand-in for the camera library's 3A state of a camera control (obfuscated s.t0_2); its lock and pending list are the Registry's.
package s;

import java.util.ArrayList;
import java.util.List;

public final class t0_2 extends scheduling.Registry {
    public final Object d = lock;
    // jobs.Continuation requests waiting for the next apply
    public final List f = pending;
    public final Camera a = new Camera();
    public i1_2 e;
    // the newest request id
    public long g;
    public int h;
    public int i;
    public boolean j;
    public Integer k;
    public Integer l;

    public static final class Camera {
        public v.r_2 b;
    }

    // Fails and clears the pending requests.
    public void c(Throwable error) {
        List failed;
        synchronized (d) {
            failed = new ArrayList(f);
            f.clear();
        }
        for (Object request : failed) {
            ((jobs.Continuation) request).completeExceptionally(error);
        }
    }

    // The AE mode: ON with the torch, else the preferred one, else by flash mode (0 auto, 1 on).
    public int d(int flashMode, boolean torch, Integer preferred) {
        if (torch) {
            return 1;
        }
        if (preferred != null) {
            return preferred;
        }
        return flashMode == 0 ? 2 : flashMode == 1 ? 3 : 1;
    }

    // a new request id
    public void f() {
        synchronized (d) {
            g++;
        }
    }
}
