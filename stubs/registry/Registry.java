// Stand-in for the camera library's keyed registry guarded by its lock.
package registry;

import java.util.HashMap;
import java.util.Map;

public final class Registry {
    public final Object lock = new Object();
    public final Map entries = new HashMap();
}
