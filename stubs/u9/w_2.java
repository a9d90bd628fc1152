// Stand-in for the coroutine library's coroutine scope (obfuscated u9.w_2); every scope here is a job.
package u9;

public interface w_2 {
}
