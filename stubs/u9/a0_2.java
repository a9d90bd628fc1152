// Stand-in for the coroutine library's builders (obfuscated u9.a0_2): launch, isActive, the scope's context, withContext.
package u9;

public final class a0_2 {
    // launch: a child job of the scope that runs block now
    public static l1_2 c(w_2 scope, Object context, y_2 start, j9.p_2 block, int mask) {
        // Unlike the library's launch, this ignores context and mask, so no dispatcher applies.
        l1_2 job = new l1_2(scope);
        job.g0(start, job, block);
        return job;
    }

    public static boolean n(w_2 scope) {
        return ((l1_2) scope).isActive();
    }

    // newCoroutineContext: the scope's job is the parent
    public static Object q(w_2 scope, Object context) {
        return scope;
    }

    // withContext: block runs as a child job on the executor; cont gets its result
    public static Object x(t_2 dispatcher, j9.p_2 block, z8.c_2 cont) {
        l1_2 job = new l1_2(cont.getContext());
        dispatcher.U.execute(() -> job.g0(null, job, block));
        return job.u(cont);
    }
}
