// Stand-in for the camera library's camera info/config.
package camera.tasks;

public final class CameraConfig {
}
