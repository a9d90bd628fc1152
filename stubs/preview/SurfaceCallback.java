// Stand-in for the camera preview's surface producer callback.
package preview;

import core.SurfaceOutput;
import io.flutter.view.TextureRegistry;

public final class SurfaceCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final SurfaceOutput output;

    public SurfaceCallback(SurfaceOutput output) {
        this.output = output;
    }
}
