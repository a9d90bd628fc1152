// Stand-in for the HLS engine's tracker state: the media bundle of each playlist uri.
package playlist;

import java.util.HashMap;
import java.util.Map;

public final class TrackerState {
    public final Map bundles = new HashMap();
}
