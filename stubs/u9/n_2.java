// Stand-in for the coroutine library's completable deferred (obfuscated u9.n_2).
package u9;

public final class n_2 extends l1_2 {
    public n_2(Object context) {
        super(context);
    }
}
