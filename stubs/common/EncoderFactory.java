// Stand-in for the recorder plugin's encoder factory: an encoder into the session's output and the format it takes.
package common;

import android.media.MediaFormat;

import encoding.AudioEncoder;
import recording.RecordConfig;
import recording.RecordingSession;
import tuples.KeyValuePair;

public final class EncoderFactory {
    public static KeyValuePair create(RecordConfig config, RecordingSession session) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, config.sampleRate, config.numChannels);
        return new KeyValuePair(new AudioEncoder(session.encoded), format);
    }
}
