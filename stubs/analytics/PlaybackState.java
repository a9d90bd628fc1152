// Stand-in for the media player's analytics listener state.
package analytics;

import player.CueHolder;

public final class PlaybackState {
    public CueHolder cueHolder;
    public int primaryTotal;
    public int secondaryTotal;
    public int lastTrackType;
}
