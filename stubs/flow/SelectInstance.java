// Stand-in for the coroutine library's select (also ca.c_2): clauses register, the first to fire wins; no timeout;
// a cancelled job ends its waiting select.
package flow;

import continuations.BaseContinuation;
import continuations.SuspendBlock;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import symbols.StateEntry;
import kotlin.Unit;

public final class SelectInstance {
    public static final AtomicReferenceFieldUpdater Z =
            AtomicReferenceFieldUpdater.newUpdater(SelectInstance.class, Object.class, "state");
    public final ArrayList clauses = new ArrayList();
    // STATE_REG, the waiting DelegatingContinuation, or the selected clause
    public volatile Object state = SelectStates.STATE_REG;
    public Object internalResult = SelectStates.NO_RESULT;
    // the selecting coroutine's job
    public final u9.l1_2 job;
    // the watch on job while the select waits
    public jobs.Disposable cancelHandle;

    // context: the selecting coroutine's
    public SelectInstance(Object context) {
        this.job = (u9.l1_2) context;
    }

    // Registers a copy of the template with block; nothing once a clause is selected.
    public void f(CancellationState template, SuspendBlock block) {
        if (state != SelectStates.STATE_REG) {
            return;
        }
        // A key that is already registered is accepted again, and trySelect then picks its last
        // clause; Kotlin's select throws on a repeated clause object.
        CancellationState clause = new CancellationState(this, template.key, template.value, template.onCancel,
                (StateEntry) template.onResume, block, template.onFailure);
        clause.index = clauses.size();
        clauses.add(clause);
        clause.value.invoke(clause.key, this, clause.onResume);
    }

    // The registering clause's handle, disposed when another clause wins.
    public void disposeOnCompletion(jobs.Disposable handle) {
        ((CancellationState) clauses.get(clauses.size() - 1)).result = handle;
    }

    // Selects key's clause with result and wakes a waiting doSelect; false once another clause won.
    public boolean trySelect(Object key, Object result) {
        CancellationState clause = null;
        for (Object registered : clauses) {
            if (((CancellationState) registered).key == key) {
                clause = (CancellationState) registered;
            }
        }
        while (clause != null) {
            Object current = state;
            if (current != SelectStates.STATE_REG && !(current instanceof DelegatingContinuation)) {
                return false;
            }
            if (Z.compareAndSet(this, current, clause)) {
                internalResult = result;
                if (current instanceof DelegatingContinuation) {
                    ((DelegatingContinuation) current).resumeWith(Unit.INSTANCE);
                }
                return true;
            }
        }
        return false;
    }

    // The select's suspend body; dc.flags is its label and the sign bit marks a resume.
    public Object doSelect(BaseContinuation cont) {
        DelegatingContinuation dc;
        if (cont instanceof DelegatingContinuation && (((DelegatingContinuation) cont).flags & Integer.MIN_VALUE) != 0) {
            dc = (DelegatingContinuation) cont;
            dc.flags &= Integer.MAX_VALUE;
        } else {
            dc = new DelegatingContinuation(this, cont);
        }
        m6.be.b(dc.result);
        switch (dc.flags) {
            case 0:
                dc.flags = 1;
                // waits unless a clause was selected meanwhile
                if (Z.compareAndSet(this, SelectStates.STATE_REG, dc)) {
                    cancelHandle = job.N(cause -> {
                        if (cause instanceof CancellationException
                                && Z.compareAndSet(this, dc, SelectStates.STATE_CANCELLED)) {
                            for (Object clause : clauses) {
                                ((CancellationState) clause).dispose();
                            }
                            dc.resumeWith(new v8.g((Throwable) cause));
                        }
                        return null;
                    });
                    return a9.a_2.COROUTINE_SUSPENDED;
                }
                // fall through
            case 1:
                dc.flags = 2;
                return c(dc);
            default:
                return dc.result;
        }
    }

    // Runs the selected clause: the others are disposed, its result processed, then its block.
    public Object c(z8.c_2 cont) {
        CancellationState selected = (CancellationState) state;
        if (cancelHandle != null) {
            cancelHandle.dispose();
        }
        for (Object clause : clauses) {
            if (clause != selected) {
                ((CancellationState) clause).dispose();
            }
        }
        Object argument = selected.onCancel.invoke(selected.key, selected.onResume, internalResult);
        if (selected.onResume == SelectStates.PARAM_CLAUSE_0) {
            return ((j9.l_2) selected.handler).b(cont);
        }
        return ((j9.p_2) selected.handler).f(argument, cont);
    }
}
