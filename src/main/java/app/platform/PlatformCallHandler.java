/*
 * Answers Flutter method calls for several platform features, with kind choosing which one an
 * instance serves: 0 speaks text, 1 revokes a preview URI grant, 2 toggles capture and screenshot
 * protection, 3 toggles keep-screen-on, 4 converts HTML to PDF, and any other value starts or
 * stops the background playback service. Each branch reads and validates its arguments from the
 * call and answers through result. Speak and convertHtml instead park result in the activity's
 * pendingRequest or in a PdfConverter, and the speech or PDF callbacks answer it later. Unknown
 * method names get notImplemented.
 */
package app.platform;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import diagnostics.AssertionLog;

import audio.AudioPolicy;

import com.alteren.beilei_app.BaraPlaybackService;
import com.alteren.beilei_app.MainActivity;

import flow.Unreachable;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * kind is final, so one instance always serves the same feature. All the state it changes lives on
 * the activity.
 */
public final class PlatformCallHandler implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final MainActivity activity;

    public PlatformCallHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (kind) {
            // stop calls stopSpeaking(true) and answers true without waiting for the engine.
            case 0:
                Number number = null;
                if (!Intrinsics.areEqual(call.method, "speak")) {
                    if (Intrinsics.areEqual(call.method, "stop")) {
                        activity.stopSpeaking(true);
                        result.success(true);
                        return;
                    } else {
                        result.notImplemented();
                        return;
                    }
                }
                // Arguments must arrive as a map; anything else, including null, is an
                // invalid_arguments error.
                Object arguments = call.arguments;
                Map map = arguments instanceof Map ? (Map) arguments : null;
                if (map == null) {
                    result.error("invalid_arguments", "speak requires a map of arguments", null);
                    return;
                }
                Object textValue = map.get("text");
                String text = textValue instanceof String ? (String) textValue : null;
                if (text == null || StringsKt.isBlank(text)) {
                    result.error("invalid_arguments", "text must be a non-empty string", null);
                    return;
                }
                // The platform limit is read at call time and returned in the error details as
                // maximumLength.
                if (text.length() > TextToSpeech.getMaxSpeechInputLength()) {
                    Map details = Collections.singletonMap("maximumLength", Integer.valueOf(TextToSpeech.getMaxSpeechInputLength()));
                    result.error("invalid_arguments", "text exceeds the platform speech input limit", details);
                    return;
                }
                Object localeValue = map.get("locale");
                // A missing locale is allowed, but a value of any other type is refused rather
                // than ignored.
                if (localeValue != null && !(localeValue instanceof String)) {
                    result.error("invalid_arguments", "locale must be a string", null);
                    return;
                }
                String localeArgument = localeValue instanceof String ? (String) localeValue : null;
                // A given tag is trimmed first, so a whitespace-only locale falls back to zh-CN
                // just like a missing one.
                String requestedTag = localeArgument != null ? StringsKt.trim(localeArgument).toString() : null;
                if (requestedTag != null) {
                    if (requestedTag.length() <= 0) {
                        requestedTag = null;
                    }
                    if (requestedTag == null) {
                        requestedTag = "zh-CN";
                    }
                } else {
                    requestedTag = "zh-CN";
                }
                // Underscore separators are accepted: en_US becomes en-US before parsing.
                String hyphenatedTag = requestedTag.replace('_', '-');
                Locale locale = Locale.forLanguageTag(hyphenatedTag);
                String language = locale.getLanguage();
                // Locale.forLanguageTag drops ill-formed subtags instead of throwing, so an
                // unusable tag shows up as an empty language. The error details carry the trimmed
                // tag.
                if (StringsKt.isBlank(language)) {
                    result.error("invalid_arguments", "locale is not a valid language tag", requestedTag);
                    return;
                }
                Object rateValue = map.get("rate");
                if (rateValue != null && !(rateValue instanceof Number)) {
                    result.error("invalid_arguments", "rate must be a number", null);
                    return;
                }
                if (rateValue instanceof Number) {
                    number = (Number) rateValue;
                }
                // A missing rate defaults to 0.78. Integers are accepted and widened, so 1 becomes
                // 1.0.
                double rate = number != null ? number.doubleValue() : 0.78d;
                // The first test rejects NaN and both infinities, the second zero and negatives, the
                // third any value that would become infinite when narrowed to float. Example: 1e39
                // is a finite double but is refused.
                if (!(Math.abs(rate) <= Double.MAX_VALUE) || rate <= 0.0d || rate > Float.MAX_VALUE) {
                    result.error("invalid_arguments", "rate must be a finite positive number", Double.valueOf(rate));
                    return;
                }
                // Current speech is stopped before the new request is stored. requestId grows by
                // one for each accepted request, so the stored request is the latest accepted one.
                activity.stopSpeaking(true);
                long requestId = activity.lastRequestId + 1;
                activity.lastRequestId = requestId;
                String languageTag = locale.toLanguageTag();
                // The stored tag is the canonical form, so en-us is stored as en-US. result is not
                // answered here; SpeechDoneTask or a failure path answers it later.
                activity.pendingRequest = new PendingSpeak(requestId, text, languageTag, (float) rate, result);
                // The switch map turns the state into 1 for READY, 2 for INITIALIZING and 3 for
                // UNINITIALIZED. READY speaks at once, and INITIALIZING leaves the request stored
                // and returns.
                int stateCase = TtsStateSwitchMap.$EnumSwitchMapping$0[activity.ttsState.ordinal()];
                if (stateCase == 1) {
                    activity.startPendingRequest();
                    return;
                }
                if (stateCase == 2) {
                    return;
                }
                if (stateCase != 3) {
                    Unreachable.unreachable();
                    return;
                }
                // When the engine is detached, no new engine is created and the stored request
                // stays unanswered here.
                if (activity.engineDetached || activity.ttsState != TtsState.UNINITIALIZED) {
                    return;
                }
                // The state changes before the constructor runs, so a second speak during setup
                // takes the INITIALIZING path instead of creating another engine. generation
                // numbers each attempt, and the listener is given this attempt's number.
                activity.ttsState = TtsState.INITIALIZING;
                long attempt = activity.generation + 1;
                activity.generation = attempt;
                try {
                    activity.tts = new TextToSpeech(activity.getApplicationContext(), new TtsInitListener(activity, attempt));
                    return;
                } catch (RuntimeException e) {
                    // The state is reset so a later speak can retry. generation moves on so it no
                    // longer equals the attempt number the listener holds. The stored request is
                    // then failed with the exception message.
                    activity.ttsState = TtsState.UNINITIALIZED;
                    activity.generation++;
                    activity.failPendingRequest("tts_initialization_failed", "Unable to initialize the system text-to-speech engine", e.getMessage());
                    return;
                }
            // Revokes read and write URI grants for a file inside the app cache.
            case 1:
                if (!Intrinsics.areEqual(call.method, "revokePreviewUriPermission")) {
                    result.notImplemented();
                    return;
                }
                String filePath = (String) call.argument("file_path");
                // Surrounding whitespace is trimmed, and a missing or empty path is refused.
                String trimmedPath = filePath != null ? StringsKt.trim(filePath).toString() : null;
                if (trimmedPath == null || trimmedPath.length() == 0) {
                    result.error("invalid_arguments", "file_path is required", null);
                    return;
                }
                try {
                    // Canonical paths resolve .. segments and symbolic links before the check, so
                    // cache/../files/x lands outside the cache and is refused.
                    File canonicalFile = new File(trimmedPath).getCanonicalFile();
                    File cacheDirectory = activity.getCacheDir().getCanonicalFile();
                    String path = canonicalFile.getPath();
                    // The separator suffix stops a sibling directory such as cache2 from passing
                    // the prefix test. The cache directory itself passes through the equality
                    // test.
                    String cachePrefix = cacheDirectory.getPath() + File.separator;
                    if (!Intrinsics.areEqual(path, cacheDirectory.getPath())) {
                        if (!StringsKt.startsWith(path, cachePrefix, false)) {
                            result.error("invalid_path", "preview path must be inside app cache", null);
                            return;
                        }
                    }
                    // Both the read and write grants are revoked for the URI built from the package
                    // name and this authority suffix.
                    activity.revokeUriPermission(f1.c_2.getUriForFile(activity, activity.getPackageName() + ".fileProvider.com.crazecoder.openfile", canonicalFile), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    result.success(true);
                    return;
                } catch (Exception e) {
                    result.error("revoke_failed", "Unable to revoke preview permission", e.getMessage());
                    return;
                }
            // setSecure turns capture protection on or off; isCaptureActive always answers false.
            case 2:
                if (!Intrinsics.areEqual(call.method, "setSecure")) {
                    if (Intrinsics.areEqual(call.method, "isCaptureActive")) {
                        result.success(Boolean.FALSE);
                        return;
                    } else {
                        result.notImplemented();
                        return;
                    }
                }
                Boolean enabledValue = (Boolean) call.argument("enabled");
                // A missing enabled argument is read as false, which turns protection off.
                boolean enabled = enabledValue != null ? enabledValue.booleanValue() : false;
                try {
                    if (enabled) {
                        // The audio capture policy can only be changed from API 29 on
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                            // The policy from before protection is saved only once, so repeated
                            // enables do not overwrite it.
                            if (activity.savedCapturePolicy == null) {
                                activity.savedCapturePolicy = Integer.valueOf(audioManager.getAllowedCapturePolicy());
                            }
                            AudioPolicy.apply(audioManager);
                            // After applying, the policy is expected to be ALLOW_CAPTURE_BY_NONE. Any
                            // other value is logged as a failed check, not returned as an error.
                            if (audioManager.getAllowedCapturePolicy() != AudioAttributes.ALLOW_CAPTURE_BY_NONE) {
                                AssertionLog.fail("Check failed.");
                            }
                        }
                        // FLAG_SECURE keeps the window out of screenshots and screen recording.
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        // Disabling restores the saved audio policy before clearing FLAG_SECURE.
                        activity.restoreCapturePolicy();
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                    // screen_protected is read back from the window flags rather than taken from the
                    // request. capture_active is always false here, as is isCaptureActive above.
                    // Below API 29 the audio policy is reported as null.
                    result.success(MapsKt.mapOf(
                            new Pair("capture_active", Boolean.FALSE),
                            new Pair("platform_enforced", Boolean.TRUE),
                            new Pair("screen_protected", Boolean.valueOf(
                                    (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0)),
                            new Pair("audio_capture_policy", Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? null : Integer.valueOf(
                                    ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getAllowedCapturePolicy()))));
                    return;
                } catch (Exception e) {
                    // Errors in this branch carry no details.
                    result.error("secure_playback_policy_failed", "Unable to apply protected playback policy", null);
                    return;
                }
            // Keeps the screen on while enabled is true, and always answers null.
            case 3:
                if (!Intrinsics.areEqual(call.method, "setEnabled")) {
                    result.notImplemented();
                    return;
                }
                Boolean keepOnValue = (Boolean) call.argument("enabled");
                if (keepOnValue != null ? keepOnValue.booleanValue() : false) {
                    // A missing enabled argument clears FLAG_KEEP_SCREEN_ON.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                result.success(null);
                return;
            case 4:
                if (!Intrinsics.areEqual(call.method, "convertHtml")) {
                    result.notImplemented();
                    return;
                }
                String html = (String) call.argument("html");
                // The HTML must be non-blank and at most 4,194,304 UTF-16 chars long.
                if (html == null || StringsKt.isBlank(html) || html.length() > 4194304) {
                    result.error("invalid_print_html", "Invalid print document", null);
                    return;
                }
                // Only one conversion runs at a time: a previous converter whose result is still
                // unanswered blocks the new request.
                PdfConverter pdfConverter = activity.printController;
                if (pdfConverter != null && pdfConverter.pendingResult != null) {
                    result.error("printing_busy", "A PDF is already being prepared", null);
                    return;
                }
                PdfConverter converter = new PdfConverter(activity);
                if (converter.pendingResult != null) {
                    result.error("printing_busy", "A PDF is already being prepared", null);
                } else {
                    // The result is parked on the converter and the timeout task is scheduled
                    // 60,000 ms (60 s) ahead before the WebView is built; cleanup removes it
                    // again.
                    converter.pendingResult = result;
                    converter.handler.postDelayed(converter.timeoutTask, 60000L);
                    try {
                        WebView webView = new WebView(activity);
                        converter.webView = webView;
                        // The page cannot run scripts or load anything over the network.
                        webView.getSettings().setJavaScriptEnabled(false);
                        webView.getSettings().setBlockNetworkLoads(true);
                        webView.getSettings().setDefaultTextEncodingName("UTF-8");
                        // The view and its descendants are hidden from accessibility. With zero alpha
                        // and no focus it stays out of the user's way.
                        webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        webView.setAlpha(0.0f);
                        webView.setFocusable(false);
                        // The view is attached to the decor view at 1 by 1 pixel; cleanup later
                        // detaches and destroys it.
                        View decorView = activity.getWindow().getDecorView();
                        ((ViewGroup) decorView).addView(webView, new ViewGroup.LayoutParams(1, 1));
                        // The client continues the conversion after the page loads.
                        webView.setWebViewClient(new PdfWebViewClient(converter));
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    } catch (Exception e) {
                        // Any failure while building the view fails the conversion, which answers
                        // result and releases whatever was created.
                        converter.fail("Unable to start local PDF conversion");
                    }
                }
                // The converter is stored even after a failed start; its cleared result then no
                // longer blocks the next request.
                activity.printController = converter;
                return;
            // Starts and stops the background playback service on behalf of a named owner.
            default:
                try {
                    if (Intrinsics.areEqual(call.method, "start")) {
                        String owner = (String) call.argument("owner");
                        if (owner == null || StringsKt.isBlank(owner)) {
                            result.error("invalid_owner", "Playback owner is required", null);
                            return;
                        }
                        // The owner is recorded in a static field before the service starts, and a
                        // later start by a different owner replaces it.
                        BaraPlaybackService.currentOwner = owner;
                        // title may be null and is put into the intent unchanged.
                        Intent intent = new Intent(activity, BaraPlaybackService.class).putExtra("owner", owner).putExtra("title", (String) call.argument("title"));
                        // Below API 26 the plain startService call is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            d1.g.j(activity, intent);
                        } else {
                            activity.startService(intent);
                        }
                        result.success(null);
                        return;
                    }
                    if (Intrinsics.areEqual(call.method, "stop")) {
                        // stop only takes effect for the current owner, so one owner cannot stop
                        // another's playback, and a mismatched stop still answers success. With no
                        // owner given and none recorded, both values are null and the service is
                        // stopped.
                        if (Intrinsics.areEqual(BaraPlaybackService.currentOwner, call.argument("owner"))) {
                            BaraPlaybackService.currentOwner = null;
                            activity.stopService(new Intent(activity, BaraPlaybackService.class));
                        }
                        result.success(null);
                        return;
                    }
                    result.notImplemented();
                    return;
                } catch (Exception e) {
                    result.error("background_playback_failed", "Unable to keep audio playing in the background", null);
                    return;
                }
        }
    }
}
