/*
 * Shadows TextToSpeech so each engine built in a test becomes ready as on a device: the
 * constructor registers zh-CN as available and posts the listener's onInit with the current
 * initStatus to the main looper.
 */
package com.alteren.beilei_app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Plays the device's text-to-speech service, which Robolectric's never reports ready: each new engine reports
 * initStatus to its init listener on the main looper, and the app's Chinese voice (zh-CN) is installed.
 */
@Implements(TextToSpeech.class)
public class ShadowSpeechEngine extends ShadowTextToSpeech {
    // What the next engine reports; set it before the first speak call.
    public static int initStatus = TextToSpeech.SUCCESS;

    @Implementation
    @Override
    protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine,
            String packageName, boolean useFallback) {
        super.__constructor__(context, listener, engine, packageName, useFallback);
        addLanguageAvailability(Locale.SIMPLIFIED_CHINESE);
        // initStatus is read here, so a change made after construction affects only later engines.
        // onInit runs only when the main looper runs the posted task, never inside the
        // constructor.
        int status = initStatus;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(status));
    }
}
