// Stand-in for the camera library's surface request (what the preview is given).
package core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import preview.SurfaceListener;

public final class SurfaceOutput {
    public Size resolution;
    public Surface surface;
    public Executor executor;
    public SurfaceListener listener;

    public void provideSurface(Surface surface, Executor executor, SurfaceListener listener) {
        // A repeat call overwrites the surface here; CameraX instead tells that listener a surface
        // was already provided.
        this.surface = surface;
        this.executor = executor;
        this.listener = listener;
    }
}
