// Stand-in for the media player's per-source holder of its current timeline.
package player;

import media.Timeline;

public final class TrackGroupHolder {
    public Timeline timeline;
}
