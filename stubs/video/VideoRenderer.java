// Stand-in for the media player's video renderer and its size listener.
package video;

public final class VideoRenderer {
    public final VideoSizeListener listener;

    public VideoRenderer(VideoSizeListener listener) {
        this.listener = listener;
    }
}
