// Stand-in for the camera library's camera presence source (obfuscated i2.d_2).
package i2;

import android.hardware.camera2.CameraManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.camera.coroutines.SuspendStepContinuation;
import bridge.CompleterAction;
import helpers.Futures;
import pending.ListenableCall;

public final class d_2 {
    public CameraManager j;
    // monitoring
    public final AtomicBoolean h = new AtomicBoolean(true);
    // the source's scope: queries run as its children
    public final u9.l1_2 scope = new u9.l1_2(null);
    public List cameras;
    public Throwable error;

    public void d(List cameras, Throwable error) {
        this.cameras = cameras;
        this.error = error;
    }

    // Queries the camera list (SuspendStepContinuation case 0); a failed or cancelled query settles the future the same way.
    public ListenableCall a() {
        return Futures.getFuture(completer -> {
            u9.l1_2 job = new u9.l1_2(scope);
            job.N(new CompleterAction(3, completer));
            job.g0(null, job, new SuspendStepContinuation(this, completer, null, 0));
            return "PipePresenceSrc#fetchData";
        });
    }
}
