// Stand-in for Flutter's event channel: only the sink through which the app streams events to Dart.
package io.flutter.plugin.common;

public final class EventChannel {
    public interface EventSink {
        void success(Object event);

        /**
         * Flutter's sink also has endOfStream; this one lacks it.
         */
        void error(String errorCode, String errorMessage, Object errorDetails);
    }
}
