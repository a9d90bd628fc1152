// Stand-in for the scanner plugin's device orientation stream handler.
package scanner;

import io.flutter.plugin.common.EventChannel;

public final class OrientationStreamHandler {
    public EventChannel.EventSink eventSink;
}
