// Stand-in for the coroutine library's transformLatest flow (obfuscated y9.l_2): transforms in order, cancelling none.
package y9;

public final class l_2 implements x9.f_2 {
    public final functions.TriFunction transform;
    public final x9.f_2 upstream;

    public l_2(functions.TriFunction transform, x9.f_2 upstream, Object context, int capacity, w9.a_2 overflow) {
        this.transform = transform;
        this.upstream = upstream;
    }

    @Override
    public Object i(x9.g collector, z8.c_2 cont) {
        // Unlike the library, a new value never cancels the transform still running.
        return upstream.i((value, k) -> transform.invoke(collector, value, k), cont);
    }
}
