// Stand-in for the coroutine library's sharing start strategy (obfuscated x9.h0_2).
package x9;

public interface h0_2 {
}
