// Stand-in for the Kotlin library's base continuation: the one resume loop of compiled suspend code.
package continuations;

public abstract class BaseContinuation implements z8.c_2 {
    public final z8.c_2 completion;
    // the completion's context
    public final Object V;

    public BaseContinuation(z8.c_2 completion) {
        this.completion = completion;
        this.V = completion == null ? null : completion.getContext();
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public Object getContext() {
        return V;
    }

    // Runs the body; a finished body hands its outcome (a throw as v8.g) up the chain of base continuations.
    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        while (true) {
            Object outcome;
            try {
                outcome = current.invokeSuspend(result);
                if (outcome == a9.a_2.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = new v8.g(e);
            }
            // Kotlin releases the intercepted continuation at this point; this stub skips that.
            if (!(current.completion instanceof BaseContinuation)) {
                // A null completion just returns here, where Kotlin's resumeWith throws.
                if (current.completion != null) {
                    current.completion.resumeWith(outcome);
                }
                return;
            }
            current = (BaseContinuation) current.completion;
            result = outcome;
        }
    }
}
