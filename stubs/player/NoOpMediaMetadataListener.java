// Stand-in for the media player's listener (a video size listener too), every callback a no-op by default.
package player;

import java.util.List;

import media.VideoSize;
import text.CueSet;
import video.VideoSizeListener;

public interface NoOpMediaMetadataListener extends VideoSizeListener {
    @Override
    default void onVideoSizeChanged(VideoSize size) {
    }

    default void onMediaMetadataChanged(MetadataSnapshot metadata) {
    }

    default void onAudioAttributesChanged(AudioAttrs attributes) {
    }

    default void onCues(CueSet cues) {
    }

    default void onCues(List cues) {
    }

    default void onMetadata(MetadataRecord metadata) {
    }
}
