// Stand-in for the HLS engine's playlist entry.
package playlist;

import android.net.Uri;

public final class PlaylistEntry {
    public Uri uri;
}
