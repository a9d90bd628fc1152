// Stand-in for Flutter's platform channel: only its device orientation values.
package io.flutter.embedding.engine.systemchannels;

public final class PlatformChannel {
    public enum DeviceOrientation {
        PORTRAIT_UP,
        PORTRAIT_DOWN,
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT
    }
}
