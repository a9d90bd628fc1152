// Stand-in for the recorder plugin's state stream handler; events reach Dart on the main thread.
package streams;

import android.os.Handler;
import android.os.Looper;

import camera.tasks.DispatchTask;
import io.flutter.plugin.common.EventChannel;
import recorder.RecordState;

public final class StateStreamHandler {
    public EventChannel.EventSink eventSink;

    public void send(RecordState state) {
        new Handler(Looper.getMainLooper()).post(new DispatchTask(12, this, state));
    }

    public void sendError(Exception e) {
        new Handler(Looper.getMainLooper()).post(new DispatchTask(13, this, e));
    }
}
