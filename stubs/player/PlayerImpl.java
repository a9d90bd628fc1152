// Stand-in for the media player's player: playback info, masking and the fields its tasks update.
package player;

import analytics.AnalyticsCollector;
import events.EventDispatcher;
import java.util.ArrayList;
import java.util.List;
import media.Period;
import media.Snapshot;
import media.VideoSize;

public final class PlayerImpl {
    public final AnalyticsCollector analytics = new AnalyticsCollector();
    public final EventDispatcher events = new EventDispatcher();
    public final List listeners = new ArrayList();
    public final List holders = new ArrayList();
    public final Period period = new Period();
    public Snapshot snapshot;
    public VideoSize videoSize;
    public PlaybackInfo playbackInfo;
    public int pendingOperations;
    public int discontinuityReason;
    public boolean hasDiscontinuity;
    public int maskingIndex = -1;
    public long maskingPosition;
    public MetadataSnapshot mediaMetadata;

    // Index of the current period, or the masking index while the timeline is empty.
    public int currentIndex() {
        if (playbackInfo.timeline.isEmpty()) {
            return maskingIndex;
        }
        return new ArrayList(playbackInfo.timeline.offsets.keySet()).indexOf(playbackInfo.periodId.uid);
    }

    public void updateInfo(PlaybackInfo info, int changeReason, boolean positionChanged, int reason, long position, int index) {
        playbackInfo = info;
        if (positionChanged) {
            EventDispatcher.dispatch(listeners, new Discontinuity(reason, position, index));
        }
    }
}
