// Stand-in for the camera library's command predicate (obfuscated w.a_2, kind 4): true for anything but START.
package w;

public final class a_2 implements j9.p_2 {
    public a_2(int arity, z8.c_2 completion, int kind) {
    }

    @Override
    public Object f(Object command, Object cont) {
        return command != x9.d0_2.START;
    }
}
