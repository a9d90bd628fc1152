// Stand-in for the coroutine library's executor dispatcher (obfuscated u9.t_2).
package u9;

import java.util.concurrent.Executor;

public final class t_2 {
    public final Executor U;

    public t_2(Executor executor) {
        this.U = executor;
    }
}
