// Stand-in for the camera library's subscriber predicate (obfuscated w.t1_2, kind 1): true for a count above 0.
package w;

public final class t1_2 implements j9.p_2 {
    public t1_2(int arity, z8.c_2 completion, int kind) {
    }

    @Override
    public Object f(Object count, Object cont) {
        return (Integer) count > 0;
    }
}
