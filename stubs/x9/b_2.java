// Stand-in for the coroutine library's callbackFlow (obfuscated x9.b_2): its block runs with the producer.
package x9;

public final class b_2 extends y9.e_2 {
    public final j9.p_2 block;

    public b_2(j9.p_2 block, Object context, int capacity, w9.a_2 overflow) {
        super(context, capacity, overflow);
        this.block = block;
    }

    @Override
    public Object collectTo(w9.u_2 producer, z8.c_2 cont) {
        return block.f(producer, cont);
    }
}
