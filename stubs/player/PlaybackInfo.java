// Stand-in for the media player's playback info.
package player;

import media.Timeline;
import source.PeriodId;

public final class PlaybackInfo {
    public final Timeline timeline;
    public final PeriodId periodId;
    public final long startPosition;
    public final long position;

    public PlaybackInfo(Timeline timeline, PeriodId periodId, long startPosition, long position) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPosition = startPosition;
        this.position = position;
    }
}
