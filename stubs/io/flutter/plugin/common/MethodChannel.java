// Stand-in for Flutter's method channel: a name on a messenger, the app's handler for it, and calls toward Dart.
package io.flutter.plugin.common;

public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    // A null handler detaches the channel, so later calls reach nobody.
    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.handlers.remove(name);
        } else {
            messenger.handlers.put(name, handler);
        }
    }

    public void invokeMethod(String method, Object arguments) {
        // Only recorded here; Flutter encodes the call and sends it to Dart, optionally with a
        // reply callback.
        messenger.sentToDart.add(name + " " + method + " " + arguments);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
