// Stand-in for the camera library's buffer of pending changes, used while active.
package dispatch;

import java.util.ArrayList;
import java.util.List;

public final class ChangeBuffer {
    public final Object lock = new Object();
    public final List items = new ArrayList();
    public volatile boolean active = true;
    public Object current;
    public int count;
}
