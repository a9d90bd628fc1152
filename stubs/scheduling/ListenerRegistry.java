// Stand-in for the camera library's registry of active jobs.
package scheduling;

import java.util.HashSet;
import java.util.Set;

public final class ListenerRegistry {
    public final Object lock = new Object();
    public final Set activeJobs = new HashSet();
}
