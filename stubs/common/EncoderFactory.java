// Stand-in for the recorder plugin's encoder factory: an encoder into the session's output and the format it takes.
package common;

import android.media.MediaFormat;

import encoding.AudioEncoder;
import recording.RecordConfig;
import recording.RecordingSession;
import kotlin.Pair;

public final class EncoderFactory {
    public static Pair create(RecordConfig config, RecordingSession session) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, config.sampleRate, config.numChannels);
        return new Pair(new AudioEncoder(session.encoded), format);
    }
}
