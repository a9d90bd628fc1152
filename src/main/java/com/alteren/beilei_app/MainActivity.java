/*
 * Hosts the Flutter UI and connects it to native features over named MethodChannels. It also holds
 * the state those features share: the text-to-speech engine with a single pending speak request, a
 * saved audio capture policy and the print controller. configureFlutterEngine creates the
 * channels, each handled by a PlatformCallHandler built with this activity and its own index, and
 * installs the playback bridge used by BaraPlaybackService. cleanUpFlutterEngine tears all of that
 * down, stops the playback service and shuts down speech. Speech goes through pendingRequest:
 * startPendingRequest checks the engine, language and rate before speaking, and each failure or
 * stop clears the field before replying to Flutter.
 */
package com.alteren.beilei_app;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.WindowManager;

import bridge.PlaybackCallback;

import diagnostics.AssertionLog;

import app.platform.PdfConverter;
import app.platform.PendingSpeak;
import app.platform.PlatformCallHandler;
import app.platform.StorePurchaseChannel;
import app.platform.TtsState;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import kotlin.Pair;
import kotlin.collections.MapsKt;



public class MainActivity extends FlutterActivity {
    public MethodChannel chinesePronunciationChannel;
    /**
     * Set true at the end of cleanUpFlutterEngine and reset to false when an engine is configured
     * again.
     */
    public boolean engineDetached;
    public TextToSpeech tts;
    public MethodChannel protectedPreviewChannel;
    public MethodChannel secureScreenChannel;
    public MethodChannel screenAwakeChannel;
    public MethodChannel baraPlaybackChannel;
    public StorePurchaseChannel storePurchaseChannel;
    /**
     * Capture policy to put back on restore; null when nothing needs restoring.
     */
    public Integer savedCapturePolicy;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most one speak request is outstanding; its utteranceId stays null until the engine has
     * been asked to speak it.
     */
    public PendingSpeak pendingRequest;
    /**
     * Speaking is attempted only in READY; cleanup resets the state to UNINITIALIZED.
     */
    public TtsState ttsState = TtsState.UNINITIALIZED;
    public long generation;
    public long lastRequestId;
    public MethodChannel mathAiPrintChannel;
    public PdfConverter printController;

    @Override
    public final void configureFlutterEngine(FlutterEngine engine) {
        super.configureFlutterEngine(engine);
        // Reset so a re-attached engine is no longer treated as detached.
        engineDetached = false;
        chinesePronunciationChannel = new MethodChannel(
                engine.getDartExecutor().getBinaryMessenger(),
                "beilei/chinese_pronunciation");
        chinesePronunciationChannel.setMethodCallHandler(new PlatformCallHandler(this, 0));
        protectedPreviewChannel = new MethodChannel(
                engine.getDartExecutor().getBinaryMessenger(),
                "beilei/protected_preview");
        protectedPreviewChannel.setMethodCallHandler(new PlatformCallHandler(this, 1));
        secureScreenChannel = new MethodChannel(
                engine.getDartExecutor().getBinaryMessenger(),
                "beilei/secure_screen");
        secureScreenChannel.setMethodCallHandler(new PlatformCallHandler(this, 2));
        screenAwakeChannel = new MethodChannel(
                engine.getDartExecutor().getBinaryMessenger(),
                "beilei/screen_awake");
        screenAwakeChannel.setMethodCallHandler(new PlatformCallHandler(this, 3));
        mathAiPrintChannel = new MethodChannel(
                engine.getDartExecutor().getBinaryMessenger(),
                "beilei/math_ai_print");
        mathAiPrintChannel.setMethodCallHandler(new PlatformCallHandler(this, 4));
        baraPlaybackChannel = new MethodChannel(
                engine.getDartExecutor().getBinaryMessenger(),
                "beilei/bara_playback");
        // The bridge is installed before the channel handler so BaraPlaybackService can reach
        // Flutter over this channel; cleanUpFlutterEngine sets it back to null.
        BaraPlaybackService.playbackBridge = new PlaybackCallback(2, baraPlaybackChannel);
        baraPlaybackChannel.setMethodCallHandler(new PlatformCallHandler(this, 5));
        // Builds its own handler on the same messenger; requireNonNull fails at once if the
        // executor returns no messenger.
        storePurchaseChannel = new StorePurchaseChannel(
                this,
                Objects.requireNonNull(engine.getDartExecutor().getBinaryMessenger())
        );
    }

    @Override
    public final void cleanUpFlutterEngine(FlutterEngine engine) {
        // Each channel's handler is removed before the field is dropped, so calls from Flutter no
        // longer reach this activity.
        if (chinesePronunciationChannel != null) {
            chinesePronunciationChannel.setMethodCallHandler(null);
        }
        chinesePronunciationChannel = null;
        if (protectedPreviewChannel != null) {
            protectedPreviewChannel.setMethodCallHandler(null);
        }
        protectedPreviewChannel = null;
        if (secureScreenChannel != null) {
            secureScreenChannel.setMethodCallHandler(null);
        }
        secureScreenChannel = null;
        if (screenAwakeChannel != null) {
            screenAwakeChannel.setMethodCallHandler(null);
        }
        screenAwakeChannel = null;
        if (baraPlaybackChannel != null) {
            baraPlaybackChannel.setMethodCallHandler(null);
        }
        baraPlaybackChannel = null;
        if (mathAiPrintChannel != null) {
            mathAiPrintChannel.setMethodCallHandler(null);
        }
        mathAiPrintChannel = null;
        if (printController != null) {
            // An unfinished print job is failed with this message so its caller still receives an
            // answer.
            printController.fail("The printing screen closed");
        }
        printController = null;
        // Clearing the bridge and owner before stopping the service means a later play intent
        // finds no owner, and the service stops itself instead of playing.
        BaraPlaybackService.playbackBridge = null;
        BaraPlaybackService.currentOwner = null;
        stopService(new Intent(this, BaraPlaybackService.class));
        if (storePurchaseChannel != null) {
            storePurchaseChannel.channel.setMethodCallHandler(null);
        }
        storePurchaseChannel = null;
        // A failure to restore is logged rather than thrown, so the rest of the cleanup still
        // runs.
        try {
            restoreCapturePolicy();
        } catch (Exception exception) {
            Log.w("BeileiSecurePlayback", "Unable to restore playback capture policy", exception);
        }
        // Both window flags are cleared so they do not outlive the engine.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        engineDetached = true;
        // false answers any pending speak request with false without stopping the engine, which is
        // stopped and shut down just below anyway.
        stopSpeaking(false);
        generation += 1;
        ttsState = TtsState.UNINITIALIZED;
        // The field is cleared before stop and shutdown, so other code reading tts no longer gets
        // an engine that is being shut down.
        TextToSpeech textToSpeech = tts;
        tts = null;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.cleanUpFlutterEngine(engine);
    }

    /**
     * The pending request is always cleared and answered with false; flush only decides whether
     * the engine is stopped too. With flush true, no pending request and an idle engine, it
     * returns without calling stop; a started request (utteranceId set) or a speaking engine leads
     * to tts.stop().
     */
    public final void stopSpeaking(boolean flush) {
        PendingSpeak pending = pendingRequest;
        pendingRequest = null;
        if (pending != null && pending.result != null) {
            pending.result.success(false);
        }
        String pendingId = pending == null ? null : pending.utteranceId;
        if (!flush || (pendingId == null && (tts == null || !tts.isSpeaking()))) {
            return;
        }
        if (tts != null) {
            tts.stop();
        }
    }

    public final void startPendingRequest() {
        PendingSpeak request = pendingRequest;
        if (request == null) {
            return;
        }
        float rate = request.rate;
        String localeTag = request.localeTag;
        // A request that already has an utteranceId has been handed to the engine, so a second
        // call does not speak it again.
        if (request.utteranceId != null) {
            return;
        }
        TextToSpeech engine = tts;
        if (ttsState != TtsState.READY || engine == null) {
            failPendingRequest(
                    "tts_initialization_failed",
                    "The system text-to-speech engine is not ready",
                    null);
            return;
        }
        Locale locale = Locale.forLanguageTag(localeTag);
        int languageStatus = engine.isLanguageAvailable(locale);
        // Availability codes below LANG_AVAILABLE (0), such as missing data or not supported, are
        // negative and fail the request with the locale and status in the details.
        if (languageStatus < TextToSpeech.LANG_AVAILABLE) {
            failPendingRequest(
                    "tts_language_unavailable",
                    "The requested speech language is not installed",
                    MapsKt.mapOf(new Pair[] {
                            new Pair("locale", localeTag),
                            new Pair("status", languageStatus)}));
            return;
        }
        // setLanguage reports its own status, which is checked against the same threshold before
        // the language is relied on.
        int localeStatus = engine.setLanguage(locale);
        if (localeStatus < TextToSpeech.LANG_AVAILABLE) {
            failPendingRequest(
                    "tts_language_unavailable",
                    "The text-to-speech engine cannot use the requested language",
                    MapsKt.mapOf(new Pair[] {
                            new Pair("locale", localeTag),
                            new Pair("status", localeStatus)}));
            return;
        }
        // The rate is accepted only when the status is exactly SUCCESS (0).
        int rateStatus = engine.setSpeechRate(rate);
        if (rateStatus != TextToSpeech.SUCCESS) {
            failPendingRequest(
                    "tts_synthesis_failed",
                    "The text-to-speech engine rejected the speech rate",
                    MapsKt.mapOf(new Pair[] {
                            new Pair("rate", rate),
                            new Pair("status", rateStatus)}));
            return;
        }
        // For example requestId 42 gives "chinese_pronunciation_42"; the id is stored before speak
        // so the request counts as started.
        String utteranceId = "chinese_pronunciation_" + request.requestId;
        request.utteranceId = utteranceId;
        // QUEUE_FLUSH drops anything already queued or playing in favor of this text.
        int speakStatus = engine.speak(request.text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        if (speakStatus != TextToSpeech.SUCCESS) {
            failPendingRequest(
                    "tts_synthesis_failed",
                    "The text-to-speech engine rejected the utterance",
                    Collections.singletonMap("status", speakStatus));
        }
    }

    /**
     * Does nothing when no request is pending; otherwise clears pendingRequest before calling
     * error, so the same request cannot be answered again through this field.
     */
    public final void failPendingRequest(
            String code,
            String message,
            Object details) {
        PendingSpeak request = pendingRequest;
        if (request == null) {
            return;
        }
        pendingRequest = null;
        request.result.error(code, message, details);
    }

    public final void restoreCapturePolicy() {
        // Allowed capture policies exist only from Android Q.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        Integer previousPolicy = savedCapturePolicy;
        if (previousPolicy == null) {
            return;
        }
        int expectedPolicy = previousPolicy;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The policy is read back after setting it. On a mismatch the failure is reported and
        // savedCapturePolicy is kept for a later retry; only a confirmed restore clears it, which
        // makes any further call a no-op.
        audioManager.setAllowedCapturePolicy(expectedPolicy);
        if (audioManager.getAllowedCapturePolicy() != expectedPolicy) {
            AssertionLog.fail("Check failed.");
            return;
        }
        savedCapturePolicy = null;
    }

    @Override
    public final void onDestroy() {
        // Restoring here also covers destruction without an engine cleanup; after an earlier
        // successful restore it returns early because savedCapturePolicy is null.
        try {
            restoreCapturePolicy();
        } catch (Exception exception) {
            Log.w("BeileiSecurePlayback", "Unable to restore playback capture policy", exception);
        }
        super.onDestroy();
    }

}
