// Stand-in for the camera library's pending-request registry.
package scheduling;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    public final Object lock = new Object();
    public final List pending = new ArrayList();
}
