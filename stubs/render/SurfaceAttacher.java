// Stand-in for the camera preview's surface provider.
package render;

import core.SurfaceOutput;

public interface SurfaceAttacher {
    void attachSurface(SurfaceOutput output);
}
