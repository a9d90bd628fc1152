// Stand-in for the futures library's listenable future; a futures.Completer settles it.
package pending;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ListenableCall {
    public boolean done;
    public Object value;
    // A CancellationException when cancelled.
    public Throwable error;
    // The label the resolver returned.
    public Object tag;
    private final List<Runnable> listeners = new ArrayList<>();

    // Runs the listener on the executor once settled (at once if it already is).
    public void addListener(Executor executor, Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    // Only the first outcome counts; listeners run outside the lock.
    protected final boolean settle(Object v, Throwable e) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = v;
            error = e;
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
        return true;
    }
}
