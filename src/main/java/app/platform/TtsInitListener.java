/*
 * Handles the asynchronous init result of a text-to-speech engine created by the activity. On
 * success it attaches the utterance listener, marks the engine READY and starts the request queued
 * while the engine was starting. On failure it clears and shuts down the engine and fails that
 * queued request.
 */
package app.platform;

import android.speech.tts.TextToSpeech;

import com.alteren.beilei_app.MainActivity;

/**
 * Init result of one engine attempt. Only the attempt whose generation is still current acts, and
 * nothing acts once the engine is detached.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;
    public final long generation;

    public TtsInitListener(MainActivity activity, long generation) {
        this.activity = activity;
        this.generation = generation;
    }

    @Override
    public final void onInit(int status) {
        MainActivity _this = this.activity;
        if (_this.engineDetached || _this.generation != this.generation) {
            return;
        }
        // The engine is read from the activity rather than kept here, and a null field counts as a
        // failure even when status is SUCCESS.
        TextToSpeech engine = _this.tts;
        if (status == TextToSpeech.SUCCESS && engine != null) {
            engine.setOnUtteranceProgressListener(new UtteranceListener(_this));
            _this.ttsState = TtsState.READY;
            // READY is set before the queued request starts, so the request finds the engine
            // usable.
            _this.startPendingRequest();
            return;
        }
        // A failed engine is dropped, so the next speak call creates a new one.
        _this.ttsState = TtsState.UNINITIALIZED;
        _this.tts = null;
        if (engine != null) {
            engine.shutdown();
        }
        // The raw init status goes back to the caller as the error details.
        _this.failPendingRequest("tts_initialization_failed", "The system text-to-speech engine failed to start", status);
    }
}
