// Stand-in for the coroutine library's deferred (obfuscated u9.d0_2).
package u9;

public interface d0_2 {
    // onJoin select clause
    flow.CancellationState j();
}
