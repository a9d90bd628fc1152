// Stand-in for the recorder plugin's PCM reader over an AudioRecord.
package recording;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.util.Arrays;

/**
 * Reads 16-bit PCM from the microphone at the format's rate and channel count; the config goes
 * unused.
 */
public final class AudioRecorder {
    public final AudioRecord audioRecord;
    public final byte[] buffer;

    public AudioRecorder(RecordConfig config, MediaFormat format) {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int size = AudioRecord.getMinBufferSize(rate, channels, AudioFormat.ENCODING_PCM_16BIT);
        buffer = new byte[size];
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channels, AudioFormat.ENCODING_PCM_16BIT, size);
    }

    public byte[] read() {
        int n = audioRecord.read(buffer, 0, buffer.length);
        if (n < 0) {
            throw new IllegalStateException("AudioRecord read failed: " + n);
        }
        return Arrays.copyOf(buffer, n);
    }
}
