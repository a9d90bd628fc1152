// Stand-in for the coroutine library's completable deferred under its Java names (also JobHandle, DeferredValue).
package jobs;

import functions.Callback;

public final class Continuation extends u9.l1_2 {
    public Continuation() {
        super(null);
    }

    public boolean complete(Object value) {
        return R(value);
    }

    public boolean completeExceptionally(Throwable t) {
        return R(new v8.g(t));
    }

    // The value; a failure is rethrown.
    public synchronized Object getCompleted() {
        if (!done) {
            throw new IllegalStateException("This job has not completed yet");
        }
        m6.be.b(value);
        return value;
    }

    public void invokeOnCompletion(Callback handler) {
        N(handler);
    }
}
