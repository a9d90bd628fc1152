// Stand-in for the media player's media-metrics reporter around a platform PlaybackSession.
package analytics;

import android.media.metrics.PlaybackSession;

public final class Reporter {
    public final PlaybackSession playbackSession;

    public Reporter(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
