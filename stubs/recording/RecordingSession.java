// Stand-in for the recorder plugin's recording session: its state, pause and stop flags.
package recording;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import encoding.AudioEncoder;
import recorder.RecordState;

/**
 * Holds a recording's flags; starting sends RECORD, and release frees the recorder and encoder,
 * then sends STOP.
 */
public final class RecordingSession {
    public RecordConfig config;
    // Where the encoder writes the recording.
    public final ByteArrayOutputStream encoded = new ByteArrayOutputStream();
    public RecorderCallbacks callbacks;
    public volatile AudioRecorder activeRecorder;
    public Object pauseHandle;
    public final AtomicBoolean paused = new AtomicBoolean();
    public final AtomicBoolean stopRequested = new AtomicBoolean();
    public final Semaphore resumeSemaphore = new Semaphore(0);

    public void notifyStarted() {
        callbacks.stateSink.send(RecordState.RECORD);
    }

    public boolean isActive() {
        return !stopRequested.get();
    }

    public void release(AudioRecorder recorder, AudioEncoder encoder) {
        if (recorder != null) {
            recorder.audioRecord.stop();
            recorder.audioRecord.release();
        }
        if (encoder != null) {
            encoder.stop();
        }
        callbacks.stateSink.send(RecordState.STOP);
    }
}
