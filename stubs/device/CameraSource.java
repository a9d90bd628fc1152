// Stand-in for the camera library's camera (gives its info).
package device;

public interface CameraSource {
    Object getInfo();
}
