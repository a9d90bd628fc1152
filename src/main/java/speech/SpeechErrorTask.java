/*
 * Runs after the engine reports an error for an utterance and fails the activity's pending speak
 * request with the synthesis error. It does nothing once the activity has detached its engine or
 * the pending request has moved on.
 */
package speech;

import app.platform.PendingSpeak;

import com.alteren.beilei_app.MainActivity;

import java.util.Collections;

/**
 * Fails the pending speak call after an engine error, with the engine's error code (-1 when none).
 * Like SpeechDoneTask it answers only the request whose utterance id matches.
 */
public final class SpeechErrorTask implements Runnable {
    public final MainActivity activity;
    public final String utteranceId;
    public final int errorCode;

    public SpeechErrorTask(MainActivity activity, String utteranceId, int errorCode) {
        this.activity = activity;
        this.utteranceId = utteranceId;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        MainActivity _this = this.activity;
        PendingSpeak pendingSpeak = _this.pendingRequest;
        // A null id, no pending request or a different id means the error belongs to an earlier
        // utterance, so it is dropped rather than failing the current call.
        if (_this.engineDetached || this.utteranceId == null || pendingSpeak == null || !this.utteranceId.equals(pendingSpeak.utteranceId)) {
            return;
        }
        // The code goes back in a one-entry map under errorCode as the error details.
        _this.failPendingRequest("tts_synthesis_failed", "The text-to-speech engine failed to speak the text", Collections.singletonMap("errorCode", this.errorCode));
    }
}
