// Stand-in for the camera library's capture result (3A states; null means not settled).
package camera.tasks;

public interface CaptureInfo {
    AfState getAfState();

    AeState getAeState();

    AwbState getAwbState();
}
