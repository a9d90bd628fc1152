// Stand-in for the camera library's error value in an observable source.
package camera.tasks;

public final class ErrorMarker {
}
