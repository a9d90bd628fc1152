/*
 * Records one registration for a SelectInstance: its key, three callback functions, a handler and
 * a parameter, plus a result and an index filled in after construction. dispose releases whatever
 * result holds.
 */
package flow;

import continuations.SuspendBlock;

import functions.TriFunction;

import jobs.Disposable;

import segments.CancellableSegment;

import symbols.StateEntry;

public final class CancellationState {
    public Object result;
    public final SelectInstance enumList;
    public final Object key;
    public final TriFunction value;
    public int index;
    public final SuspendBlock handler;
    public final TriFunction onCancel;
    public final TriFunction onFailure;
    public final Object onResume;

    public CancellationState(SelectInstance selectInstance, Object key, TriFunction value, TriFunction onCancel, StateEntry param, SuspendBlock handler, TriFunction onFailure) {
        this.enumList = selectInstance;
        this.key = key;
        this.value = value;
        this.onCancel = onCancel;
        this.onResume = param;
        this.handler = handler;
        this.onFailure = onFailure;
        // -1 means no index has been assigned yet.
        this.index = -1;
    }

    public final void dispose() {
        Object obj = this.result;
        // A segment result is cancelled at the stored index with the owner's clauses; any other
        // Disposable is disposed, and other values are left alone.
        if (obj instanceof CancellableSegment) {
            ((CancellableSegment) obj).onCancellation(this.index, this.enumList.clauses);
            return;
        }
        Disposable disposable = obj instanceof Disposable ? (Disposable) obj : null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
