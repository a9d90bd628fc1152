// Stand-in for the camera library's presence source state, torn down once.
package common;

import dispatch.ChangeBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import memo.Memo;
import presence.CameraIdFlow;

public final class PresenceState {
    public final AtomicBoolean stopped = new AtomicBoolean();
    public final ChangeBuffer buffer;
    public final CameraIdFlow idFlow;
    public final Memo memo;

    public PresenceState(ChangeBuffer buffer, CameraIdFlow idFlow, Memo memo) {
        this.buffer = buffer;
        this.idFlow = idFlow;
        this.memo = memo;
    }
}
