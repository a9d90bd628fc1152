// Stand-in for the camera library's relay channel.
package core;

public interface RelayChannel {
    void relay(RelayPayload data);
}
