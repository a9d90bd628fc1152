// Stand-in for the coroutine library's start mode (obfuscated u9.y_2); ATOMIC starts even under a cancelled parent.
package u9;

public enum y_2 {
    ATOMIC
}
