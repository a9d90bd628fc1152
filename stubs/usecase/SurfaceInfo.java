// Stand-in for the camera library's surface info (a value handed to a surface listener).
package usecase;

public final class SurfaceInfo {
}
