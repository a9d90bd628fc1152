// Stand-in for the camera library's request callback.
package requests;

public final class RequestCallback {
}
