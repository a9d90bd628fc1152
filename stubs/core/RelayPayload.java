// Stand-in for the camera library's relayed payload.
package core;

public final class RelayPayload {
}
