// Stand-in for the media player's playback-info update from the playback thread.
package player;

public final class PositionUpdate {
    public final int count;
    public final boolean changed;
    public final int reason;
    public final PlaybackInfo info;

    public PositionUpdate(int count, boolean changed, int reason, PlaybackInfo info) {
        this.count = count;
        this.changed = changed;
        this.reason = reason;
        this.info = info;
    }
}
