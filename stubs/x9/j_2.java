// Stand-in for the coroutine library's dropWhile flow (obfuscated x9.j_2, kind 1).
package x9;

import kotlin.Unit;

public final class j_2 implements f_2 {
    public final f_2 upstream;
    public final j9.p_2 predicate;

    public j_2(f_2 upstream, j9.p_2 predicate, int kind) {
        this.upstream = upstream;
        this.predicate = predicate;
    }

    // Leading values the predicate accepts are skipped, the rest pass.
    @Override
    public Object i(g collector, z8.c_2 cont) {
        boolean[] dropping = {true};
        return upstream.i((value, k) -> {
            if (dropping[0] && Boolean.TRUE.equals(predicate.f(value, k))) {
                return Unit.INSTANCE;
            }
            dropping[0] = false;
            return collector.emit(value, k);
        }, cont);
    }
}
