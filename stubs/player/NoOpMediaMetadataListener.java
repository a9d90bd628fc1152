// Stand-in for the media player's listener, every callback a no-op by default.
package player;

import java.util.List;

import text.CueSet;

public interface NoOpMediaMetadataListener {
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
