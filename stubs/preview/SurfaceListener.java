// Stand-in for the camera preview's surface result listener.
package preview;

import android.view.Surface;

public final class SurfaceListener {
    public final int kind;
    public final Surface surface;

    public SurfaceListener(int kind, Surface surface) {
        this.kind = kind;
        this.surface = surface;
    }
}
