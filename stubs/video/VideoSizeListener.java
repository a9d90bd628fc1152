// Stand-in for the media player's video size listener.
package video;

import media.VideoSize;

public interface VideoSizeListener {
    void onVideoSizeChanged(VideoSize size);
}
