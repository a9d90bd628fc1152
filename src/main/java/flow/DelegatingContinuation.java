/*
 * Continuation that, on resume, stores the value in result, sets the top bit of flags and
 * re-enters owner.doSelect with itself.
 */
package flow;

import continuations.BaseContinuation;

public final class DelegatingContinuation extends BaseContinuation {
    public int flags;
    public final SelectInstance owner;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.doSelect(this);
    }

    public DelegatingContinuation(SelectInstance selectInstance, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = selectInstance;
    }
}
