// Stand-in for the media player's video-size-changed event.
package player;

import core.RelayTarget;
import media.VideoSize;
import video.VideoSizeListener;

/**
 * Hands its size to a size listener.
 */
public final class VideoSizeEvent implements RelayTarget {
    public final VideoSize size;

    public VideoSizeEvent(VideoSize size) {
        this.size = size;
    }

    @Override
    public void handleEvent(Object listener) {
        ((VideoSizeListener) listener).onVideoSizeChanged(size);
    }
}
