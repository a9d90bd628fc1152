// Stand-in for the camera library's listener of a use case's surface info.
package usecase;

public interface SurfaceListener {
    void onSurface(SurfaceInfo info);
}
