// Stand-in for the camera library's surface configuration.
package camera;

public final class SurfaceArgs {
}
