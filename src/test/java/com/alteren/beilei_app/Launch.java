/*
 * Drives the app from a text script instead of fixed assertions, printing a transcript rather than
 * checking results. Each numbered call goes through the engine's binary messenger, and the main
 * looper is idled so queued answers arrive. runServices then stands in for the system by starting
 * or destroying the playback service the app asked for. The seen index tracks how many messages
 * toward Dart have been printed, so each drain prints only new ones. The same draining runs once
 * more after the activity is torn down, so output caused by destruction is printed too.
 */
package com.alteren.beilei_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs MainActivity under Robolectric as the host would and plays Dart's side. It reads the calls file named
 * by -Dcalls (one call a line: channel, method, JSON arguments; # starts a comment), sends each call to its channel,
 * runs the main looper, and prints every answer and every call that the app sends toward Dart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSpeechEngine.class, ShadowPrintingWebView.class, ShadowCapturePolicy.class})
public final class Launch {
    // The one playback service being run, or null when none runs. It is kept across calls so that
    // later start intents reach the same instance.
    private ServiceController<BaraPlaybackService> service;
    // Start ids passed to startCommand, rising by one for every started intent.
    private int startId;

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BinaryMessenger messenger = controller.get().flutterEngine.getDartExecutor().getBinaryMessenger();
        int seen = 0;
        int number = 0;
        // The script defaults to example-calls.txt in the working directory when -Dcalls is not
        // set.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example-calls.txt")),
                StandardCharsets.UTF_8)) {
            // Splits into at most three parts, so the JSON arguments may contain spaces. A blank
            // line yields one empty part and is skipped along with comment lines.
            String[] parts = line.trim().split("\\s+", 3);
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            // Ids count only real calls, so skipped lines leave no gaps. The id is a fresh local
            // each iteration, so the callbacks print the id of their own call.
            int id = ++number;
            // toJava turns the parsed JSON into maps, lists and Java null rather than org.json
            // types. A line without a third part sends null arguments.
            Object arguments = parts.length > 2 ? toJava(new JSONTokener(parts[2]).nextValue()) : null;
            System.out.println("#" + id + " " + parts[0] + " " + parts[1] + " " + show(arguments));
            messenger.send(parts[0], new MethodCall(parts[1], arguments), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    System.out.println("  #" + id + " -> success " + show(result));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    System.out.println("  #" + id + " -> error " + errorCode + ": " + errorMessage
                            + (errorDetails == null ? "" : " " + show(errorDetails)));
                }

                @Override
                public void notImplemented() {
                    System.out.println("  #" + id + " -> not implemented");
                }
            });
            // Answers that handlers post to the main looper arrive only here, so each call's
            // result is printed before the messages toward Dart that followed it.
            ShadowLooper.idleMainLooper();
            runServices();
            for (; seen < messenger.sentToDart.size(); seen++) {
                System.out.println("  to Dart: " + messenger.sentToDart.get(seen));
            }
        }
        // Teardown runs the activity's cleanup, which can answer calls, stop the service or send
        // more messages, so the looper and services are drained once more.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        runServices();
        for (; seen < messenger.sentToDart.size(); seen++) {
            System.out.println("  to Dart: " + messenger.sentToDart.get(seen));
        }
        System.out.println("activity destroyed");
    }

    // The system's part: creates and starts the services that the app started, and destroys those it stopped.
    private void runServices() {
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        // Takes every start the app requested since the last drain. The first creates the service
        // with its intent; later ones reuse it with the new intent, as the system does for a
        // service that is already running.
        for (Intent intent; (intent = system.getNextStartedService()) != null; ) {
            service = service == null ? Robolectric.buildService(BaraPlaybackService.class, intent).create()
                    : service.withIntent(intent);
            service.startCommand(0, ++startId);
            // Prints the title and text of the foreground notification if the service has posted
            // one.
            Notification shown = shadowOf(service.get()).getLastForegroundNotification();
            System.out.println("  service started" + (shown == null ? "" : ", in the foreground: "
                    + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        // A stop request from the app or a stopSelf ends the service. It is destroyed and
        // forgotten, so a later start creates a fresh instance.
        if (service != null && (system.getNextStoppedService() != null || shadowOf(service.get()).isStoppedBySelf())) {
            service.destroy();
            service = null;
            System.out.println("  service stopped");
        }
    }

    // Converts a parsed value recursively: objects become HashMaps, arrays become ArrayLists, and
    // JSONObject.NULL becomes null. Strings, numbers and booleans pass through as JSONTokener
    // produced them.
    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    // Byte arrays are shown as their length and their first 8 bytes read as Latin-1 and trimmed,
    // rather than as an array identity string; for example, the bytes of "abc" print as "byte[3]
    // abc...".
    private static String show(Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            String head = new String(Arrays.copyOf(bytes, Math.min(8, bytes.length)), StandardCharsets.ISO_8859_1);
            return "byte[" + bytes.length + "] " + head.trim() + "...";
        }
        return String.valueOf(value);
    }
}
