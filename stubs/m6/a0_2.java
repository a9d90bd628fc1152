// Stand-in for the coroutine library's await of a listenable future (obfuscated m6.a0_2).
package m6;

import pending.ListenableCall;

public final class a0_2 {
    // The value now, the failure thrown, or SUSPENDED and cont resumed when the future settles.
    public static Object a(ListenableCall future, z8.c_2 cont) {
        synchronized (future) {
            if (!future.done) {
                future.addListener(Runnable::run, () -> cont.resumeWith(outcome(future)));
                return a9.a_2.COROUTINE_SUSPENDED;
            }
        }
        Object result = outcome(future);
        be.b(result);
        return result;
    }

    static Object outcome(ListenableCall future) {
        return future.error != null ? new v8.g(future.error) : future.value;
    }
}
