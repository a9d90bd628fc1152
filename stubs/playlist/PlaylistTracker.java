// Stand-in for the HLS engine's playlist tracker.
package playlist;

public final class PlaylistTracker {
    public final TrackerState state = new TrackerState();
}
