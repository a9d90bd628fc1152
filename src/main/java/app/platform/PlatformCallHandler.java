package app.platform;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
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

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * One handler class serves several method channels, and kind picks the branch: 0 speech, 1 preview
 * URI revocation, 2 secure playback, 3 keep-screen-on, 4 HTML-to-PDF, and anything else background
 * playback. Each call is answered exactly once, either at once or later through the request it is
 * stored in.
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
    int i = this.kind;
    MainActivity _this = this.activity;
    switch (i) {
        case 0:
            int sentinel = MainActivity.UNSET_FLAGS;
            String method = call.method;
            boolean z = true;
            Number number = null;
            if (!Intrinsics.areEqual(method, "speak")) {
                if (Intrinsics.areEqual(method, "stop")) {
                    _this.stopSpeaking(z);
                    result.success(true);
                    return;
                } else {
                    result.notImplemented();
                    return;
                }
            }
            Object obj = call.arguments;
            Map map = obj instanceof Map ? (Map) obj : null;
            if (map == null) {
                result.error("invalid_arguments", "speak requires a map of arguments", null);
                return;
            }
            Object obj2 = map.get("text");
            String str = obj2 instanceof String ? (String) obj2 : null;
            if (str == null || StringsKt.isBlank(str)) {
                result.error("invalid_arguments", "text must be a non-empty string", null);
                return;
            }
            // Over-long text is rejected up front, with the platform limit in the error details,
            // rather than being split.
            if (str.length() > TextToSpeech.getMaxSpeechInputLength()) {
                Map mapSingletonMap = Collections.singletonMap("maximumLength", Integer.valueOf(TextToSpeech.getMaxSpeechInputLength()));
                result.error("invalid_arguments", "text exceeds the platform speech input limit", mapSingletonMap);
                return;
            }
            Object obj3 = map.get("locale");
            if (obj3 != null && !(obj3 instanceof String)) {
                result.error("invalid_arguments", "locale must be a string", null);
                return;
            }
            String str2 = obj3 instanceof String ? (String) obj3 : null;
            String string = str2 != null ? StringsKt.trim(str2).toString() : null;
            // An absent or empty locale falls back to zh-CN.
            if (string != null) {
                if (string.length() <= 0) {
                    string = null;
                }
                if (string == null) {
                    string = "zh-CN";
                }
            } else {
                string = "zh-CN";
            }
            // Underscores become hyphens so underscore-style tags parse, e.g. "zh_CN" becomes
            // "zh-CN". An ill-formed tag yields an empty language and is rejected below.
            String strReplace = string.replace('_', '-');
            Locale localeForLanguageTag = Locale.forLanguageTag(strReplace);
            String language = localeForLanguageTag.getLanguage();
            if (StringsKt.isBlank(language)) {
                result.error("invalid_arguments", "locale is not a valid language tag", string);
                return;
            }
            Object obj4 = map.get("rate");
            if (obj4 != null && !(obj4 instanceof Number)) {
                result.error("invalid_arguments", "rate must be a number", null);
                return;
            }
            if (obj4 instanceof Number) {
                number = (Number) obj4;
            }
            // The rate defaults to 0.78 when omitted.
            double dDoubleValue = number != null ? number.doubleValue() : 0.78d;
            // The first test rejects NaN and both infinities, the second zero and negatives, the
            // third any value that would become infinite when narrowed to float (the bound is
            // Float.MAX_VALUE). Example: 1e39 is a finite double but is refused.
            if (!(Math.abs(dDoubleValue) <= Double.MAX_VALUE) || dDoubleValue <= 0.0d || dDoubleValue > 3.4028234663852886E38d) {
                result.error("invalid_arguments", "rate must be a finite positive number", Double.valueOf(dDoubleValue));
                return;
            }
            // The previous request is stopped before the new one replaces pendingRequest.
            _this.stopSpeaking(z);
            // Request ids only grow, one per accepted speak call.
            long j = _this.lastRequestId + 1;
            _this.lastRequestId = j;
            // The normalized tag is stored, not the raw string; "en_us" is kept as "en-US".
            String languageTag = localeForLanguageTag.toLanguageTag();
            _this.pendingRequest = new PendingSpeak(j, str, languageTag, (float) dDoubleValue, result);
            // A ready engine speaks at once, and while it is initializing the request just waits
            // in pendingRequest. Only an uninitialized engine is created here.
            int i2 = TtsStateSwitchMap.$EnumSwitchMapping$0[_this.ttsState.ordinal()];
            if (i2 == 1) {
                _this.startPendingRequest();
                return;
            }
            if (i2 == 2) {
                return;
            }
            if (i2 != 3) {
                Unreachable.unreachable();
                return;
            }
            // No engine is created after detachment, and the state recheck keeps a second
            // initialization from starting.
            if (_this.engineDetached || _this.ttsState != TtsState.UNINITIALIZED) {
                return;
            }
            _this.ttsState = TtsState.INITIALIZING;
            // The generation handed to the init listener identifies this attempt.
            long j2 = _this.generation + 1;
            _this.generation = j2;
            try {
                _this.tts = new TextToSpeech(_this.getApplicationContext(), new TtsInitListener(_this, j2));
                return;
            } catch (RuntimeException e) {
                _this.ttsState = TtsState.UNINITIALIZED;
                // Bumping the generation again leaves it different from the number given to the
                // failed attempt's listener.
                _this.generation++;
                // The request stored just above is failed, so its caller still gets an answer.
                _this.failPendingRequest("tts_initialization_failed", "Unable to initialize the system text-to-speech engine", e.getMessage());
                return;
            }
        case 1:
            int sentinel2 = MainActivity.UNSET_FLAGS;
            if (!Intrinsics.areEqual(call.method, "revokePreviewUriPermission")) {
                result.notImplemented();
                return;
            }
            String str3 = (String) call.argument("file_path");
            String string2 = str3 != null ? StringsKt.trim(str3).toString() : null;
            if (string2 == null || string2.length() == 0) {
                result.error("invalid_arguments", "file_path is required", null);
                return;
            }
            try {
                // Canonical paths resolve ".." and symbolic links before the containment check, so
                // "cache/../files/x" is judged by where it really points.
                File canonicalFile = new File(string2).getCanonicalFile();
                File canonicalFile2 = _this.getCacheDir().getCanonicalFile();
                String path = canonicalFile.getPath();
                // The separator makes the prefix end at a directory boundary. With cache
                // "/c/cache" the prefix is "/c/cache/", which "/c/cache2/x" does not start with.
                String str4 = canonicalFile2.getPath() + File.separator;
                // The cache directory itself is accepted as well as anything under it.
                if (!Intrinsics.areEqual(path, canonicalFile2.getPath())) {
                    String path2 = canonicalFile.getPath();
                    if (!StringsKt.startsWith(path2, str4, false)) {
                        result.error("invalid_path", "preview path must be inside app cache", null);
                        return;
                    }
                }
                // Mode 3 revokes both the read and write grants for the URI built from the package
                // name and this authority suffix.
                _this.revokeUriPermission(f1.c_2.getUriForFile(_this, _this.getPackageName() + ".fileProvider.com.crazecoder.openfile", canonicalFile), 3);
                result.success(true);
                return;
            } catch (Exception e2) {
                result.error("revoke_failed", "Unable to revoke preview permission", e2.getMessage());
                return;
            }
        case 2:
            int sentinel3 = MainActivity.UNSET_FLAGS;
            String method2 = call.method;
            if (!Intrinsics.areEqual(method2, "setSecure")) {
                if (Intrinsics.areEqual(method2, "isCaptureActive")) {
                    result.success(Boolean.FALSE);
                    return;
                } else {
                    result.notImplemented();
                    return;
                }
            }
            // A missing enabled argument counts as false and turns protection off.
            Boolean bool = (Boolean) call.argument("enabled");
            boolean zBooleanValue = bool != null ? bool.booleanValue() : false;
            try {
                if (zBooleanValue) {
                    // The audio capture policy can only be changed from API 29 on
                    if (Build.VERSION.SDK_INT >= 29) {
                        Object systemService = _this.getSystemService("audio");
                        AudioManager audioManager = (AudioManager) systemService;
                        // The original policy is saved only once, so enabling twice does not
                        // overwrite it with the restricted value.
                        if (_this.savedCapturePolicy == null) {
                            _this.savedCapturePolicy = Integer.valueOf(audioManager.getAllowedCapturePolicy());
                        }
                        AudioPolicy.apply(audioManager);
                        // After applying, the policy is expected to be 3. Any other value is
                        // logged as a failed check, not returned as an error.
                        if (audioManager.getAllowedCapturePolicy() != 3) {
                            AssertionLog.fail("Check failed.");
                        }
                    }
                    // 8192 is FLAG_SECURE, which keeps the window out of screenshots and screen
                    // recording.
                    _this.getWindow().addFlags(8192);
                } else {
                    _this.restoreCapturePolicy();
                    _this.getWindow().clearFlags(8192);
                }
                Pair pair = new Pair("capture_active", Boolean.FALSE);
                Pair pair2 = new Pair("platform_enforced", Boolean.TRUE);
                // screen_protected is read back from the window flags rather than taken from the
                // request. capture_active is always false here, as is isCaptureActive above.
                Pair pair3 = new Pair("screen_protected", Boolean.valueOf((_this.getWindow().getAttributes().flags & 8192) != 0));
                // Below API 29 the audio policy is reported as null.
                Integer numValueOf = Build.VERSION.SDK_INT < 29 ? null : Integer.valueOf(((AudioManager) _this.getSystemService("audio")).getAllowedCapturePolicy());
                result.success(MapsKt.mapOf(pair, pair2, pair3, new Pair("audio_capture_policy", numValueOf)));
                return;
            } catch (Exception e3) {
                // Any failure is reported without details, and window flags or policy may already
                // be partly changed.
                result.error("secure_playback_policy_failed", "Unable to apply protected playback policy", null);
                return;
            }
        case 3:
            int sentinel4 = MainActivity.UNSET_FLAGS;
            if (!Intrinsics.areEqual(call.method, "setEnabled")) {
                result.notImplemented();
                return;
            }
            Boolean bool2 = (Boolean) call.argument("enabled");
            if (bool2 != null ? bool2.booleanValue() : false) {
                // 128 is FLAG_KEEP_SCREEN_ON. A missing enabled argument clears it.
                _this.getWindow().addFlags(128);
            } else {
                _this.getWindow().clearFlags(128);
            }
            result.success(null);
            return;
        case 4:
            int sentinel5 = MainActivity.UNSET_FLAGS;
            if (!Intrinsics.areEqual(call.method, "convertHtml")) {
                result.notImplemented();
                return;
            }
            String str5 = (String) call.argument("html");
            // HTML is limited to 4194304 characters (4 × 1024 × 1024).
            if (str5 == null || StringsKt.isBlank(str5) || str5.length() > 4194304) {
                result.error("invalid_print_html", "Invalid print document", null);
                return;
            }
            PdfConverter pdfConverter = _this.printController;
            // Only one conversion may run at a time; a converter that still holds a result is
            // busy.
            if (pdfConverter != null && pdfConverter.pendingResult != null) {
                result.error("printing_busy", "A PDF is already being prepared", null);
                return;
            }
            PdfConverter pdfConverter2 = new PdfConverter(_this);
            if (pdfConverter2.pendingResult != null) {
                result.error("printing_busy", "A PDF is already being prepared", null);
            } else {
                pdfConverter2.pendingResult = result;
                // The 60-second timeout is posted before anything can fail, and cleanup removes it
                // on every exit.
                pdfConverter2.handler.postDelayed(pdfConverter2.timeoutTask, 60000L);
                try {
                    WebView webView = new WebView(_this);
                    pdfConverter2.webView = webView;
                    // Scripts and network loads are off, so only the given markup is rendered.
                    webView.getSettings().setJavaScriptEnabled(false);
                    webView.getSettings().setBlockNetworkLoads(true);
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    // 4 hides the view and its descendants from accessibility. With zero alpha and
                    // no focus it stays out of the user's way.
                    webView.setImportantForAccessibility(4);
                    webView.setAlpha(0.0f);
                    webView.setFocusable(false);
                    View decorView = _this.getWindow().getDecorView();
                    ((ViewGroup) decorView).addView(webView, new ViewGroup.LayoutParams(1, 1));
                    webView.setWebViewClient(new PdfWebViewClient(pdfConverter2));
                    webView.loadDataWithBaseURL(null, str5, "text/html", "UTF-8", null);
                } catch (Exception e4) {
                    pdfConverter2.fail("Unable to start local PDF conversion");
                }
            }
            // The converter is kept even when startup failed. fail has already cleared its result,
            // so the next call is not reported busy.
            _this.printController = pdfConverter2;
            return;
        default:
            int sentinel6 = MainActivity.UNSET_FLAGS;
            try {
                String method3 = call.method;
                if (Intrinsics.areEqual(method3, "start")) {
                    // A non-blank owner is required. The title is optional and may be null in the
                    // intent.
                    String str6 = (String) call.argument("owner");
                    if (str6 == null || StringsKt.isBlank(str6)) {
                        result.error("invalid_owner", "Playback owner is required", null);
                        return;
                    }
                    // The owner is recorded before the service is started.
                    BaraPlaybackService.currentOwner = str6;
                    Intent intentPutExtra = new Intent(_this, (Class<?>) BaraPlaybackService.class).putExtra("owner", str6).putExtra("title", (String) call.argument("title"));
                    // API 26 and above take a separate start path instead of startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        d1.g.j(_this, intentPutExtra);
                    } else {
                        _this.startService(intentPutExtra);
                    }
                    result.success(null);
                    return;
                }
                if (Intrinsics.areEqual(method3, "stop")) {
                    // Only the current owner can stop the service. A stop from any other owner
                    // still succeeds but changes nothing.
                    if (Intrinsics.areEqual(BaraPlaybackService.currentOwner, call.argument("owner"))) {
                        BaraPlaybackService.currentOwner = null;
                        _this.stopService(new Intent(_this, (Class<?>) BaraPlaybackService.class));
                    }
                    result.success(null);
                    return;
                }
                result.notImplemented();
                return;
            } catch (Exception e5) {
                result.error("background_playback_failed", "Unable to keep audio playing in the background", null);
                return;
            }
    }
}
}
