// Stand-in for the futures library's completer; it is the future it settles.
package futures;

import java.util.concurrent.CancellationException;

import pending.ListenableCall;
import signal.CameraReady;

public final class Completer extends ListenableCall implements CameraReady {
    @Override
    public boolean set(Object value) {
        return settle(value, null);
    }

    public boolean setException(Throwable t) {
        return settle(null, t);
    }

    public boolean setCancelled() {
        return settle(null, new CancellationException());
    }
}
