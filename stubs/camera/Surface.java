// Stand-in for the camera library's surface that takes its configuration.
package camera;

public interface Surface {
    void configure(SurfaceArgs args);
}
