// Stand-in for the coroutine library's flow fusing (obfuscated y9.n_2): the default buffer keeps the flow as it is.
package y9;

public final class n_2 {
    public static x9.f_2 e(x9.f_2 flow, Object context, int capacity, w9.a_2 overflow, int mask) {
        return flow;
    }
}
