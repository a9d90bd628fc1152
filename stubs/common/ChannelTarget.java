// Stand-in for a plugin's state that is sent to Dart on its handler's thread.
package common;

import io.flutter.plugin.common.EventChannel;

public final class ChannelTarget {
    public final LooperHandler handler;
    public Object value;
    public EventChannel.EventSink sink;

    public ChannelTarget(LooperHandler handler) {
        this.handler = handler;
    }
}
