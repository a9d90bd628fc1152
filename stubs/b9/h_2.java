// Stand-in for the Kotlin library's suspend lambda base (obfuscated b9.h_2).
package b9;

public abstract class h_2 extends continuations.BaseContinuation implements continuations.SuspendBlock {
    // arity: the parameter count, the continuation included
    public h_2(int arity, z8.c_2 completion) {
        // The arity is dropped here, whereas Kotlin's SuspendLambda keeps it for getArity.
        super(completion);
    }

    // create: a fresh copy bound to completion, for lambdas that take an argument
    public z8.c_2 g(Object value, z8.c_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public abstract Object h(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return h(result);
    }
}
