// Stand-in for the camera library's use case.
package core;

import camera.tasks.CameraConfig;
import camera.tasks.ResolvedConfig;

public final class UseCase {
    // The default config's options, overlaid by the extended config's.
    public ResolvedConfig mergeConfigs(CameraConfig camera, ResolvedConfig extended, ResolvedConfig defaults) {
        // The camera argument is ignored; CameraX then lets the use case adjust the merged config
        // for the camera's info.
        ResolvedConfig merged = new ResolvedConfig();
        if (defaults != null) {
            merged.options.putAll(defaults.options);
        }
        if (extended != null) {
            merged.options.putAll(extended.options);
        }
        return merged;
    }
}
