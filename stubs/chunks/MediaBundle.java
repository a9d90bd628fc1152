// Stand-in for the HLS engine's media playlist bundle; it records the loads it starts.
package chunks;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class MediaBundle {
    public Uri uri;
    public boolean loadPending;
    public final List<Uri> loads = new ArrayList<>();

    public void load(Uri uri) {
        loads.add(uri);
    }

    public void refresh(boolean force) {
        load(uri);
    }
}
