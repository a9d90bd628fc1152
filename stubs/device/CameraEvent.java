// Stand-in for the camera library's camera event (a value handed to a consumer).
package device;

public final class CameraEvent {
}
