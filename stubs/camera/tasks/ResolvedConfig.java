// Stand-in for the camera library's use-case config.
package camera.tasks;

import java.util.HashMap;
import java.util.Map;

public final class ResolvedConfig {
    public final Map options = new HashMap();
}
