// Stand-in for Flutter's binary messenger: carries method calls by channel name (no codec) and plays Dart's side.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BinaryMessenger {
    // The handler that the app set on each channel name.
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    // Every call that the app invoked toward Dart, as "channel method arguments", in order.
    public final List<String> sentToDart = new ArrayList<>();

    /**
     * Dart's side: hands the call to the channel's handler. With no handler the reply is notImplemented, as for
     * Flutter's missing plugin, and a handler that throws is answered with the error code "error", as Flutter does.
     */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (RuntimeException e) {
            // Flutter also sends the stack trace as error details; this stub sends null.
            reply.error("error", e.getMessage(), null);
        }
    }
}
