// Stand-in for the camera library's guarded queue (obfuscated s.x0_2): a mutex and the queue it guards.
package s;

import java.util.ArrayDeque;
import java.util.Queue;

public final class x0_2 {
    public final da.d_2 c = new da.d_2();
    public final Queue e = new ArrayDeque();
}
