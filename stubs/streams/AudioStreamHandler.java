// Stand-in for the recorder plugin's audio data stream handler.
package streams;

import io.flutter.plugin.common.EventChannel;

public final class AudioStreamHandler {
    public EventChannel.EventSink eventSink;
}
