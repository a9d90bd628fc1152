// Stand-in for the camera library's completion signal; futures.Completer implements it.
package signal;

public interface CameraReady {
    boolean set(Object value);
}
