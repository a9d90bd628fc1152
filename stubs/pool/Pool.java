// Stand-in for the camera library's slot pool: returned slots wait in pending until the pool is open (index >= 0).
package pool;

import java.util.ArrayList;
import java.util.List;

public final class Pool {
    public final List pending = new ArrayList();
    public final List free = new ArrayList();
    public int index = -1;

    public void drain() {
        free.addAll(pending);
        pending.clear();
    }
}
