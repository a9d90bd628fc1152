// Stand-in for the recorder plugin's callbacks of a recording: its state stream and errors.
package recording;

import streams.StateStreamHandler;

public final class RecorderCallbacks {
    public StateStreamHandler stateSink;

    public void onError(Exception e) {
        stateSink.sendError(e);
    }
}
