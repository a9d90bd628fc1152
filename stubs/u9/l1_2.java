// Stand-in for the coroutine library's job and deferred (obfuscated u9.l1_2): single-threaded, no dispatch, no child-waiting;
// cancelling a job cancels its running children.
package u9;

import flow.CancellationState;
import flow.NoOpHandler;
import flow.SelectInstance;
import flow.SelectStates;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import kotlin.Unit;

public class l1_2 implements d0_2, w_2, z8.c_2 {
    public final l1_2 parent;
    public boolean done;
    // the result, or a v8.g when the job failed or was cancelled
    public Object value;
    public final ArrayList<j9.l_2> waiters = new ArrayList<>();
    // the children still running
    public final ArrayList<l1_2> children = new ArrayList<>();

    public l1_2(Object context) {
        this.parent = context instanceof l1_2 ? (l1_2) context : null;
        if (parent != null) {
            synchronized (parent) {
                parent.children.add(this);
            }
        }
    }

    @Override
    public Object getContext() {
        return this;
    }

    @Override
    public void resumeWith(Object result) {
        R(result);
    }

    // Completes once; the handlers get the failure or null, outside the lock.
    public boolean R(Object result) {
        ArrayList<j9.l_2> handlers;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            handlers = new ArrayList<>(waiters);
            waiters.clear();
        }
        // A child that fails only leaves its parent's children list here. In the library, a plain
        // job (not a supervisor) whose child fails with anything but a cancellation would cancel
        // itself and its other children.
        if (parent != null) {
            synchronized (parent) {
                parent.children.remove(this);
            }
        }
        for (j9.l_2 handler : handlers) {
            handler.b(v8.h_2.a(result));
        }
        return true;
    }

    public void cancel(CancellationException cause) {
        CancellationException reason = cause != null ? cause : new CancellationException("Job was cancelled");
        ArrayList<l1_2> running;
        synchronized (this) {
            running = new ArrayList<>(children);
        }
        R(new v8.g(reason));
        for (l1_2 child : running) {
            child.cancel(reason);
        }
    }

    public synchronized boolean isCancelled() {
        return value instanceof v8.g;
    }

    public synchronized boolean isActive() {
        return !done;
    }

    // invokeOnCompletion: at once when done
    public jobs.Disposable N(j9.l_2 handler) {
        synchronized (this) {
            if (!done) {
                waiters.add(handler);
                return () -> {
                    synchronized (this) {
                        waiters.remove(handler);
                    }
                };
            }
        }
        handler.b(v8.h_2.a(value));
        return () -> { };
    }

    // await: the value, its failure thrown, or SUSPENDED and cont resumed at completion
    public Object u(z8.c_2 cont) {
        synchronized (this) {
            if (!done) {
                waiters.add(cause -> {
                    cont.resumeWith(value);
                    return null;
                });
                return a9.a_2.COROUTINE_SUSPENDED;
            }
        }
        m6.be.b(value);
        return value;
    }

    // onJoin: selected with Unit once the job is done
    @Override
    public CancellationState j() {
        return new CancellationState(null, this, (key, select, param) -> {
            SelectInstance instance = (SelectInstance) select;
            instance.disposeOnCompletion(N(cause -> instance.trySelect(this, Unit.INSTANCE)));
            return null;
        }, NoOpHandler.INSTANCE, SelectStates.PARAM_CLAUSE_0, null, null);
    }

    // start: runs block now and completes on a non-suspended return or a throw; a child of a cancelled parent starts
    // cancelled, unrun (unless ATOMIC)
    public void g0(y_2 start, Object receiver, j9.p_2 block) {
        if (start != y_2.ATOMIC && parent != null && parent.isCancelled()) {
            cancel(null);
            return;
        }
        Object result;
        try {
            result = block.f(receiver, this);
        } catch (Throwable e) {
            result = new v8.g(e);
        }
        if (result != a9.a_2.COROUTINE_SUSPENDED) {
            R(result);
        }
    }
}
