/*
 * Relays text-to-speech progress callbacks to the activity's mainHandler, so the pending-request
 * checks run there instead of on the thread that delivered the callback. Done posts SpeechDoneTask
 * kind 0, stop posts kind 1, and both error overloads post SpeechErrorTask. Start does nothing.
 */
package app.platform;

import android.speech.tts.UtteranceProgressListener;

import speech.SpeechErrorTask;

import com.alteren.beilei_app.MainActivity;

public final class UtteranceListener extends UtteranceProgressListener {
    public final MainActivity activity;

public UtteranceListener(MainActivity activity) {
    super();
    this.activity = activity;
}

@Override
public final void onDone(String utteranceId) {
    MainActivity mainActivity = this.activity;
    mainActivity.mainHandler.post(new SpeechDoneTask(mainActivity, utteranceId, 0));
}

@Override
public final void onError(String utteranceId) {
    MainActivity mainActivity = this.activity;
    // The one-argument overload has no error code, so -1 is passed in its place.
    mainActivity.mainHandler.post(new SpeechErrorTask(mainActivity, utteranceId, -1));
}

@Override
public final void onError(String utteranceId, int errorCode) {
    MainActivity mainActivity = this.activity;
    mainActivity.mainHandler.post(new SpeechErrorTask(mainActivity, utteranceId, errorCode));
}

@Override
public final void onStart(String utteranceId) {
}

@Override
public final void onStop(String utteranceId, boolean interrupted) {
    MainActivity mainActivity = this.activity;
    mainActivity.mainHandler.post(new SpeechDoneTask(mainActivity, utteranceId, 1));
}
}
