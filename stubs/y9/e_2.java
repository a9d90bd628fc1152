// Stand-in for the coroutine library's channel flow (obfuscated y9.e_2): collecting produces into a channel and emits all.
package y9;

import app.camera.coroutines.PipelineCoroutine;

public abstract class e_2 implements x9.f_2 {
    public final Object U;
    public final int V;
    public final w9.a_2 W;

    public e_2(Object context, int capacity, w9.a_2 overflow) {
        this.U = context;
        this.V = capacity;
        this.W = overflow;
    }

    public abstract Object collectTo(w9.u_2 producer, z8.c_2 cont);

    // collect: PipelineCoroutine case 13 in a child job of the collector's
    @Override
    public Object i(x9.g collector, z8.c_2 cont) {
        u9.l1_2 scope = new u9.l1_2(cont.getContext());
        scope.g0(null, scope, new PipelineCoroutine(collector, this, null, 13));
        return scope.u(cont);
    }
}
