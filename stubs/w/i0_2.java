// Stand-in for the camera library's closure awaiter (obfuscated w.i0_2): completes with whether its camera closed.
package w;

public final class i0_2 {
    public final u9.n_2 closed = new u9.n_2(null);

    public Object c(z8.c_2 cont) {
        return closed.u(cont);
    }
}
