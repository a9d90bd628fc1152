// Stand-in for the media player's playlist timeline: its children's periods, in order.
package player;

import media.Timeline;

public final class Playlist extends Timeline {
    public final Timeline[] timelines;

    public Playlist(Timeline... timelines) {
        this.timelines = timelines;
        for (Timeline timeline : timelines) {
            offsets.putAll(timeline.offsets);
        }
    }
}
