// Stand-in for the coroutine library's boxed channel result (obfuscated w9.o_2).
package w9;

public final class o_2 {
    public final Object holder;

    public o_2(Object holder) {
        this.holder = holder;
    }

    // getOrThrow of an unboxed result
    public static Object a(Object holder) {
        if (holder instanceof m_2 && ((m_2) holder).cause != null) {
            throw m6.be.t(((m_2) holder).cause);
        }
        if (holder instanceof n_2) {
            throw new IllegalStateException("The channel result holds no value");
        }
        return holder;
    }
}
