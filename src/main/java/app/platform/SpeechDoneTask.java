/*
 * Answers the pending speak request when the engine reports that an utterance ended: kind 0
 * answers true for a completed utterance, and any other kind answers false for a stopped one. The
 * request is answered only while the engine is attached and only if its utteranceId matches the
 * callback's. It is cleared first so it is answered once, and callbacks for older or unknown
 * utterances do nothing.
 */
package app.platform;

import com.alteren.beilei_app.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SpeechDoneTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String utteranceId;

public SpeechDoneTask(MainActivity activity, String utteranceId, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.utteranceId = utteranceId;
}

@Override
public final void run() {
    switch (this.kind) {
        case 0:
            MainActivity _this = this.activity;
            if (!_this.engineDetached && this.utteranceId != null) {
                PendingSpeak pendingSpeak = _this.pendingRequest;
                if (Intrinsics.areEqual(pendingSpeak != null ? pendingSpeak.utteranceId : null, this.utteranceId)) {
                    _this.pendingRequest = null;
                    pendingSpeak.result.success(true);
                }
            }
            break;
        default:
            MainActivity _this2 = this.activity;
            if (!_this2.engineDetached && this.utteranceId != null) {
                PendingSpeak pendingSpeak2 = _this2.pendingRequest;
                if (Intrinsics.areEqual(pendingSpeak2 != null ? pendingSpeak2.utteranceId : null, this.utteranceId)) {
                    _this2.pendingRequest = null;
                    pendingSpeak2.result.success(false);
                }
            }
            break;
    }
}
}
