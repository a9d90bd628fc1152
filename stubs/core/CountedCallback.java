// Stand-in for the camera library's counting image-available listener.
package core;

import camera.tasks.FrameSource;
import camera.tasks.ResultCallback;

public final class CountedCallback implements ResultCallback {
    public final Object lock = new Object();
    public int pendingCount;
    public ResultCallback delegate;

    @Override
    public void onResult(FrameSource result) {
        delegate.onResult(result);
    }
}
