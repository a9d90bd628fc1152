/*
 * Robolectric tests for the activity's Flutter method channels, played from Dart's side through
 * the engine's binary messenger. The channels cover speech, preview permission revocation, secure
 * screen, screen-awake, HTML-to-PDF printing, background playback and the store. start resets the
 * static fields of the shadows and of BaraPlaybackService before building a fresh activity,
 * because tests change those statics. send leaves the answer pending, while call also idles the
 * main looper. Tests pick one or the other to inspect state before or after the queued work runs.
 */
package com.alteren.beilei_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.speech.tts.TextToSpeech;
import android.view.WindowManager;

import app.platform.PdfWriteCallback;
import app.platform.TtsState;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSpeechEngine.class, ShadowPrintingWebView.class, ShadowCapturePolicy.class})
public class MainActivityTest {
    // Channel names shared by the tests; each must match what the activity registers, or a call on
    // it gets no handler.
    static final String SPEECH = "beilei/chinese_pronunciation";
    static final String PREVIEW = "beilei/protected_preview";
    static final String SECURE = "beilei/secure_screen";
    static final String AWAKE = "beilei/screen_awake";
    static final String PRINT = "beilei/math_ai_print";
    static final String PLAYBACK = "beilei/bara_playback";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    // The engine's messenger; tests send through it and also read its sentToDart and handlers.
    BinaryMessenger dart;

    /** Dart's view of one call: its answers, counted. */
    static final class Reply implements MethodChannel.Result {
        /**
         * Every callback increments this, so asserting 1 catches a call that was answered twice or
         * never answered.
         */
        int answers;
        Object value;
        String code;
        String message;
        Object details;
        boolean notImplemented;

        public void success(Object result) {
            answers++;
            value = result;
        }

        /**
         * Keeps the error's fields and leaves value untouched, so value stays null after an error,
         * as the store test checks.
         */
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answers++;
            code = errorCode;
            message = errorMessage;
            details = errorDetails;
        }

        public void notImplemented() {
            answers++;
            notImplemented = true;
        }
    }

    @Before
    public void start() {
        // Tests change these statics to force failures, so each is reset to its success default
        // before the activity is built.
        ShadowSpeechEngine.initStatus = TextToSpeech.SUCCESS;
        ShadowCapturePolicy.policy = AudioAttributes.ALLOW_CAPTURE_BY_ALL;
        ShadowCapturePolicy.refused = false;
        BaraPlaybackService.currentOwner = null;
        // setup runs the activity through create, start and resume, so the engine and its channels
        // exist before any test sends.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.flutterEngine.getDartExecutor().getBinaryMessenger();
    }

    // Builds an argument map from alternating keys and values; args("text", "x") gives {text=x},
    // args() gives an empty map, and an odd count throws ArrayIndexOutOfBoundsException.
    static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // Sends without running the main looper, so the answer may still be pending.
    Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        dart.send(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    // Idles the main looper after sending, so posted answers and follow-up work have run by the
    // time the Reply is returned.
    Reply call(String channel, String method, Object arguments) {
        Reply reply = send(channel, method, arguments);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    // The error must be the only answer and carry the given code; tests check message and details
    // separately where they matter.
    static void assertError(String code, Reply reply) {
        assertEquals(1, reply.answers);
        assertEquals(code, reply.code);
    }

    int windowFlags() {
        return activity.getWindow().getAttributes().flags;
    }

    @Test
    public void speakCreatesTheEngineAndAnswersTrueWhenTheUtteranceIsDone() {
        // The first speak creates the engine. While its init is pending, state is INITIALIZING and
        // the request waits with the locale normalised (zh_CN becomes zh-CN) and a rate of 0.78,
        // since none was passed.
        Reply reply = send(SPEECH, "speak", args("text", "你好", "locale", "zh_CN"));
        assertEquals(TtsState.INITIALIZING, activity.ttsState);
        assertEquals("zh-CN", activity.pendingRequest.localeTag);
        assertEquals(0.78f, activity.pendingRequest.rate, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper runs, init succeeds, the text is spoken and the utterance finishes, so
        // the pending request is cleared and the reply is true, answered once.
        assertEquals(TtsState.READY, activity.ttsState);
        assertEquals(Boolean.TRUE, reply.value);
        assertEquals(1, reply.answers);
        ShadowTextToSpeech engine = Shadow.extract(activity.tts);
        assertEquals("你好", engine.getLastSpokenText());
        assertNull(activity.pendingRequest);
        // stop answers a speak still in progress with false.
        Reply second = send(SPEECH, "speak", args("text", "再见"));
        // Utterance ids count up per speak: the first was chinese_pronunciation_1, this one is _2.
        assertEquals("chinese_pronunciation_2", activity.pendingRequest.utteranceId);
        Reply stop = call(SPEECH, "stop", null);
        assertEquals(Boolean.TRUE, stop.value);
        assertEquals(Boolean.FALSE, second.value);
        assertEquals(1, second.answers);
    }

    @Test
    public void speakRejectsInvalidArguments() {
        // A String in place of the argument map is refused the same way as a bad field.
        assertError("invalid_arguments", call(SPEECH, "speak", "text"));
        // A no-break space is blank too.
        assertError("invalid_arguments", call(SPEECH, "speak", args("text", " \u00a0")));
        // One character over the engine's limit; the error details report that limit as
        // maximumLength.
        char[] tooLong = new char[TextToSpeech.getMaxSpeechInputLength() + 1];
        java.util.Arrays.fill(tooLong, '字');
        Reply longText = call(SPEECH, "speak", args("text", new String(tooLong)));
        assertError("invalid_arguments", longText);
        assertEquals(TextToSpeech.getMaxSpeechInputLength(), ((Map) longText.details).get("maximumLength"));
        // locale must be a well-formed tag string, and rate a finite positive number within float
        // range. 0, NaN and 1e39 (above the largest float) are all refused before any engine is
        // created.
        assertError("invalid_arguments", call(SPEECH, "speak", args("text", "你", "locale", 7)));
        assertError("invalid_arguments", call(SPEECH, "speak", args("text", "你", "locale", "--")));
        assertError("invalid_arguments", call(SPEECH, "speak", args("text", "你", "rate", "fast")));
        assertError("invalid_arguments", call(SPEECH, "speak", args("text", "你", "rate", 0)));
        assertError("invalid_arguments", call(SPEECH, "speak", args("text", "你", "rate", Double.NaN)));
        assertError("invalid_arguments", call(SPEECH, "speak", args("text", "你", "rate", 1e39)));
        // A method the speech channel does not know is answered notImplemented.
        assertTrue(call(SPEECH, "pause", null).notImplemented);
        // None of these created an engine.
        assertNull(activity.tts);
    }

    @Test
    public void speakReportsEngineFailures() {
        // With init failing, speak answers an init error, leaves no engine and returns to
        // UNINITIALIZED, so a later speak can try again.
        ShadowSpeechEngine.initStatus = TextToSpeech.ERROR;
        assertError("tts_initialization_failed", call(SPEECH, "speak", args("text", "你好")));
        assertEquals(TtsState.UNINITIALIZED, activity.ttsState);
        assertNull(activity.tts);
        // A failure that an engine reports after a detach and re-attach never reaches the new engine.
        send(SPEECH, "speak", args("text", "你好"));
        // Cleanup followed by configure detaches and reattaches the channels on the same engine,
        // without destroying the activity.
        activity.cleanUpFlutterEngine(activity.flutterEngine);
        activity.configureFlutterEngine(activity.flutterEngine);
        ShadowSpeechEngine.initStatus = TextToSpeech.SUCCESS;
        assertEquals(Boolean.TRUE, call(SPEECH, "speak", args("text", "你好")).value);

        // The locale that could not be set is returned in the error details.
        Reply french = call(SPEECH, "speak", args("text", "bonjour", "locale", "fr-FR"));
        assertError("tts_language_unavailable", french);
        assertEquals("fr-FR", ((Map) french.details).get("locale"));
        // 0.001 is positive, but the engine's rate (0.1 %) rounds to zero and is refused.
        assertError("tts_synthesis_failed", call(SPEECH, "speak", args("text", "你好", "rate", 0.001)));

        // An engine error answers only the utterance that is pending.
        Reply reply = send(SPEECH, "speak", args("text", "你好"));
        ShadowTextToSpeech engine = Shadow.extract(activity.tts);
        // The error for _1 belongs to an utterance that already finished and must be ignored. Only
        // the error for the pending id answers, carrying its code -8 in details.
        engine.getUtteranceProgressListener().onError("chinese_pronunciation_1", -5);
        engine.getUtteranceProgressListener().onError(activity.pendingRequest.utteranceId, -8);
        shadowOf(Looper.getMainLooper()).idle();
        assertError("tts_synthesis_failed", reply);
        assertEquals(Collections.singletonMap("errorCode", -8), reply.details);
    }

    @Test
    public void revokePreviewUriPermissionAcceptsFilesInsideTheCache() {
        // Paths inside the cache directory, and the directory itself, are accepted; the file does
        // not need to exist.
        File file = new File(activity.getCacheDir(), "preview/page.pdf");
        assertEquals(Boolean.TRUE, call(PREVIEW, "revokePreviewUriPermission", args("file_path", file.getPath())).value);
        assertEquals(Boolean.TRUE,
                call(PREVIEW, "revokePreviewUriPermission", args("file_path", activity.getCacheDir().getPath())).value);
    }

    @Test
    public void revokePreviewUriPermissionRejectsOtherPaths() {
        String cache = activity.getCacheDir().getPath();
        // Missing or blank file_path is an argument error. Paths that resolve outside the cache,
        // through .. or through a sibling whose name only starts with the cache path (cache +
        // "2"), are invalid_path.
        assertError("invalid_arguments", call(PREVIEW, "revokePreviewUriPermission", args()));
        assertError("invalid_arguments", call(PREVIEW, "revokePreviewUriPermission", args("file_path", " ")));
        assertError("invalid_path", call(PREVIEW, "revokePreviewUriPermission", args("file_path", cache + "/../files/x")));
        assertError("invalid_path", call(PREVIEW, "revokePreviewUriPermission", args("file_path", cache + "2/x")));
        // A NUL character makes the canonical path fail.
        assertError("revoke_failed", call(PREVIEW, "revokePreviewUriPermission", args("file_path", cache + "/a\0b")));
        assertTrue(call(PREVIEW, "grant", null).notImplemented);
    }

    @Test
    public void setSecureProtectsTheScreenAndAudioAndRestoresThem() {
        // The answer is a status map. After enabling, the screen is protected, the audio capture
        // policy is ALLOW_CAPTURE_BY_NONE and FLAG_SECURE is set on the window.
        Map on = (Map) call(SECURE, "setSecure", args("enabled", true)).value;
        assertEquals(false, on.get("capture_active"));
        assertEquals(true, on.get("platform_enforced"));
        assertEquals(true, on.get("screen_protected"));
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_NONE, on.get("audio_capture_policy"));
        assertTrue((windowFlags() & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // Enabling again keeps the original policy saved.
        call(SECURE, "setSecure", args("enabled", true));
        // savedCapturePolicy still holds the policy from before the first enable, so the second
        // enable did not overwrite it with NONE.
        assertEquals(Integer.valueOf(AudioAttributes.ALLOW_CAPTURE_BY_ALL), activity.savedCapturePolicy);

        // Disabling restores the saved policy, clears the saved value and removes FLAG_SECURE.
        Map off = (Map) call(SECURE, "setSecure", args("enabled", false)).value;
        assertEquals(false, off.get("screen_protected"));
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_ALL, off.get("audio_capture_policy"));
        assertNull(activity.savedCapturePolicy);
        assertEquals(0, windowFlags() & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals(Boolean.FALSE, call(SECURE, "isCaptureActive", null).value);
        // A policy that does not take is reported.
        ShadowCapturePolicy.refused = true;
        assertError("secure_playback_policy_failed", call(SECURE, "setSecure", args("enabled", true)));
    }

    @Test
    public void setEnabledKeepsTheScreenOn() {
        // setEnabled answers success with null. A missing enabled argument counts as false and
        // clears FLAG_KEEP_SCREEN_ON.
        Reply on = call(AWAKE, "setEnabled", args("enabled", true));
        assertEquals(1, on.answers);
        assertNull(on.value);
        assertTrue((windowFlags() & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        call(AWAKE, "setEnabled", args());
        assertEquals(0, windowFlags() & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void convertHtmlAnswersThePdfBytes() {
        // The answer is the PDF bytes. Finding "(Hello PDF)" shows that the HTML text reached the
        // page content as a PDF string literal.
        byte[] pdf = (byte[]) call(PRINT, "convertHtml", args("html", "<p>Hello PDF</p>")).value;
        String text = new String(pdf, StandardCharsets.US_ASCII);
        assertTrue(text.startsWith("%PDF-"));
        assertTrue(text.contains("(Hello PDF)"));
        // A cleared pendingResult shows the controller is free for another conversion.
        assertNull(activity.printController.pendingResult);
        // The temp file is gone once the bytes are answered.
        assertEquals(0, activity.getCacheDir().list((dir, name) -> name.endsWith(".pdf")).length);
    }

    @Test
    public void convertHtmlFailures() throws Exception {
        // Missing, blank and oversized html are refused before any conversion starts.
        assertError("invalid_print_html", call(PRINT, "convertHtml", args()));
        assertError("invalid_print_html", call(PRINT, "convertHtml", args("html", " ")));
        assertError("invalid_print_html", call(PRINT, "convertHtml", args("html", new String(new char[4194305]))));

        // Only one conversion runs at a time. A second send while the first is pending is answered
        // printing_busy at once, without idling the looper.
        Reply first = send(PRINT, "convertHtml", args("html", "<p>a</p>"));
        assertError("printing_busy", send(PRINT, "convertHtml", args("html", "<p>b</p>")));
        // The controller posts a timeout task on its handler. Running that task directly answers
        // the first call with the timeout error.
        assertTrue(activity.printController.handler.hasCallbacks(activity.printController.timeoutTask));
        activity.printController.timeoutTask.run();
        assertError("pdf_conversion_failed", first);
        assertEquals("PDF conversion timed out", first.message);

        Reply gone = send(PRINT, "convertHtml", args("html", "<p>c</p>"));
        // A render-process crash reported for the controller's WebView fails the pending
        // conversion, and the answer arrives without idling the looper.
        activity.printController.webView.getWebViewClient().onRenderProcessGone(activity.printController.webView, null);
        assertError("pdf_conversion_failed", gone);

        Reply cancelled = send(PRINT, "convertHtml", args("html", "<p>d</p>"));
        // Cancelling the controller's cancellation signal fails the pending call once the looper
        // runs.
        activity.printController.cancellation.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertError("pdf_conversion_failed", cancelled);
        assertEquals("PDF conversion cancelled", cancelled.message);

        // A written file too short to hold the PDF header is refused.
        Reply empty = send(PRINT, "convertHtml", args("html", "<p>e</p>"));
        // A freshly created temp file is empty and is opened read-only, so the finished-write
        // callback finds no header and answers the pending call.
        File file = File.createTempFile("short", ".pdf", activity.getCacheDir());
        new PdfWriteCallback(activity.printController, ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_ONLY), file).onWriteFinished(null);
        assertEquals("The PDF is empty", empty.message);
    }

    // Plays the system's part: starts the service that the app asked for.
    ServiceController<BaraPlaybackService> startedService() {
        // Takes the intent the app passed to startService, then runs create and one startCommand
        // with start id 1.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(BaraPlaybackService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void playbackStartRunsTheForegroundServiceAndPausePausesDart() {
        // start answers once and records the owner statically before any service exists. The
        // service is created only when startedService plays the system.
        assertEquals(1, call(PLAYBACK, "start", args("owner", "book", "title", "第一章")).answers);
        assertEquals("book", BaraPlaybackService.currentOwner);
        ServiceController<BaraPlaybackService> service = startedService();
        BaraPlaybackService playback = service.get();
        // The service runs in the foreground with the media-playback type. Its notification is on
        // the bara_playback channel, uses the passed title, has pause as its first action and
        // carries the active media session's token.
        assertEquals(7217, shadowOf(playback).getLastForegroundNotificationId());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, playback.getForegroundServiceType());
        Notification notification = shadowOf(playback).getLastForegroundNotification();
        assertEquals("第一章", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("BaRa 正在播放", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("暂停", notification.actions[0].title.toString());
        assertEquals("bara_playback", notification.getChannelId());
        assertTrue(playback.mediaSession.isActive());
        assertEquals(playback.mediaSession.getSessionToken(), notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));

        // The notification's pause action tells Dart and stops the service.
        service.withIntent(new Intent(activity, BaraPlaybackService.class)
                .setAction("com.alteren.beilei_app.BARA_PAUSE")).startCommand(0, 2);
        assertEquals("beilei/bara_playback pause null", dart.sentToDart.get(0));
        assertTrue(shadowOf(playback).isStoppedBySelf());
        // Swiping the task away pauses too.
        playback.onTaskRemoved(null);
        // So do a media controller's pause and stop.
        for (String command : new String[] {"dispatchPause", "dispatchStop"}) {
            // The session's dispatch methods are called by reflection, with a null RemoteUserInfo,
            // to act as a media controller.
            ReflectionHelpers.callInstanceMethod(playback.mediaSession, command,
                    ClassParameter.from(MediaSessionManager.RemoteUserInfo.class, null));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Four messages in all: one each from the notification action, task removal, and the
        // session's pause and stop.
        assertEquals(4, dart.sentToDart.size());
    }

    @Test
    public void playbackStopAndErrors() {
        Application app = RuntimeEnvironment.getApplication();
        call(PLAYBACK, "start", args("owner", "book"));
        // Takes the recorded start request; the service itself is not created in this test.
        shadowOf(app).getNextStartedService();
        // Another owner's stop changes nothing.
        assertEquals(1, call(PLAYBACK, "stop", args("owner", "other")).answers);
        assertEquals("book", BaraPlaybackService.currentOwner);
        assertNull(shadowOf(app).getNextStoppedService());
        // The owner's own stop clears currentOwner and asks the system to stop the service.
        call(PLAYBACK, "stop", args("owner", "book"));
        assertNull(BaraPlaybackService.currentOwner);
        assertNotNull(shadowOf(app).getNextStoppedService());

        assertError("invalid_owner", call(PLAYBACK, "start", args()));
        // U+202F, a narrow no-break space, also counts as blank.
        assertError("invalid_owner", call(PLAYBACK, "start", args("owner", " \u202f")));
        // Arguments that are not a map make the start throw.
        assertError("background_playback_failed", call(PLAYBACK, "start", "book"));
        // A method the playback channel does not know is answered notImplemented.
        assertTrue(call(PLAYBACK, "seek", null).notImplemented);
    }

    @Test
    public void storeAnswersEveryCallOnceAndNeverAsBought() {
        // Each store method is answered exactly once with store_unavailable, and never with a
        // success value.
        for (String method : new String[] {"purchase", "restorePurchases", "isPurchased"}) {
            Reply reply = call("beilei/store_purchase", method, args("productId", "pro"));
            assertError("store_unavailable", reply);
            assertNull(reply.value);
        }
    }

    @Test
    public void destroyTearsEverythingDown() {
        // Turns on every feature first, so destruction has each one to undo.
        call(SECURE, "setSecure", args("enabled", true));
        call(AWAKE, "setEnabled", args("enabled", true));
        call(PLAYBACK, "start", args("owner", "book"));
        // Both stay pending: the looper does not run before the activity goes.
        Reply speak = send(SPEECH, "speak", args("text", "你好"));
        TextToSpeech tts = activity.tts;
        Reply pdf = send(PRINT, "convertHtml", args("html", "<p>a</p>"));

        // Destroying the activity answers both pending calls: speak with false, and the PDF with a
        // closed-screen error. It also clears the owner, stops the service, restores
        // ALLOW_CAPTURE_BY_ALL and clears both window flags.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, speak.value);
        assertEquals("The printing screen closed", pdf.message);
        assertNull(BaraPlaybackService.currentOwner);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_ALL, ShadowCapturePolicy.policy);
        assertEquals(0, windowFlags() & (WindowManager.LayoutParams.FLAG_SECURE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        // No channel handler remains, so a new speak is answered notImplemented and creates no
        // engine.
        assertTrue(dart.handlers.isEmpty());
        assertTrue(call(SPEECH, "speak", args("text", "你好")).notImplemented);
        // The engine captured before destroy was stopped and shut down, and the activity no longer
        // holds it.
        ShadowTextToSpeech engine = Shadow.extract(tts);
        assertTrue(engine.isStopped() && engine.isShutdown());
        assertNull(activity.tts);
        assertEquals(TtsState.UNINITIALIZED, activity.ttsState);
    }
}
