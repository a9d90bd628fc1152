// Stand-in for the coroutine-to-future bridge's completion handler.
package bridge;

import java.util.concurrent.CancellationException;

import functions.Callback;
import futures.Completer;

public final class CompleterAction implements Callback {
    public final int kind;
    public final Completer completer;

    public CompleterAction(int kind, Completer completer) {
        this.kind = kind;
        this.completer = completer;
    }

    // Settles the completer like the job ended: null cause, cancellation, or failure.
    @Override
    public Object apply(Object cause) {
        if (cause == null) {
            completer.set(null);
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException((Throwable) cause);
        }
        return null;
    }
}
